/*
 * Hands the MVP library a new TutorialView$$State whenever getViewState is called. The library
 * uses that object as the tutorial presenter's view state, which records and replays skipTutorial.
 */
package com.wellevio.wifi.tutorial.presenter;

import com.wellevio.wifi.tutorial.view.TutorialView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TutorialPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TutorialView$$State();
    }
}
