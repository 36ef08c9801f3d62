package com.wellevio.wifi.drawer.view;

import android.support.annotation.StringRes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Every command here uses AddToEndSingleStrategy, so the state keeps only the latest call of each
 * method. A view that attaches later gets that call replayed, including navigation, dialog and
 * toast calls.
 */
public interface WaygDrawerView extends MvpView {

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

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goAddHotspot();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInvitationDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goToPayment();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goToPromo();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void goProfile();

    /**
     * msg is a string resource id, not literal text.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showToast(@StringRes int msg);
}
