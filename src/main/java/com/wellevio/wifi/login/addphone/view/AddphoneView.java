/*
 * Commands the add-phone presenter sends to its screen. The strategy annotations tell the
 * generated view state what to keep for replay: the latest progress only, and each error once.
 */
package com.wellevio.wifi.login.addphone.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * View contract for the add-phone screen; messages are string resource ids.
 */
public interface AddphoneView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(int message);
}
