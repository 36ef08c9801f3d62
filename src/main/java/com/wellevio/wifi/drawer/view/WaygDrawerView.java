/*
 * Declares the drawer screen's view contract, where each method's @StateStrategyType decides
 * whether WaygDrawerView$$State keeps a call for replay or runs it once.
 */
package com.wellevio.wifi.drawer.view;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * The shown data uses AddToEndSingleStrategy, so the state keeps only the latest call of each
 * method and replays it to a view that attaches later. Navigation, dialog and toast calls run
 * once.
 */
public interface WaygDrawerView extends MvpView {

    /**
     * Keep each annotation in step with the strategy class passed in the matching command
     * constructor in WaygDrawerView$$State, which names the class directly.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showName(String name);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLastName(String lastName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPoints(long points);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNoSubscription();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBytesLeft(long bytes);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAutorenewalDate(long millis);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showExpirationDate(long millis);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCancelButton(boolean show);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goAddHotspot();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showInvitationDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goToPayment();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goToPromo();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goProfile();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(@StringRes int msg);
}
