/*
 * Declares the tutorial screen's one presenter-driven action, leaving the tutorial, which is
 * recorded with the library's single-state strategy.
 */
package com.wellevio.wifi.tutorial.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface TutorialView extends MvpView {

    @StateStrategyType(SingleStateStrategy.class)
    void skipTutorial();
}
