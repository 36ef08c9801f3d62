/*
 * Ends the tutorial. wannaSkip saves a completion marker in the secure preferences and then tells
 * the view to skip. The preferences field is filled by the application component in the
 * constructor, so it is ready before any call.
 */
package com.wellevio.wifi.tutorial.presenter;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.tutorial.view.TutorialView;
import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

public class TutorialPresenterImpl extends MvpPresenter<TutorialView> {

    @Inject
    SecurePrefsInstance pref;

    public TutorialPresenterImpl() {
        // Injection happens during construction, so pref is non-null by the time any view event
        // calls wannaSkip.
        WiFiApplication.getAppComponent().inject(this);
    }

    public void wannaSkip() {
        // Writes "done" under a fixed key, which lets other code detect that the tutorial has been
        // finished or skipped.
        pref.put("goodessiuiq76shq239sks35k2gs9s72skjshdf11ksa9a823h4g5ksdkhj123s99sdbs", "done");
        // Goes through the view state rather than a view directly, so the command is also kept for
        // views that attach later.
        getViewState().skipTutorial();
    }

}
