/*
 * View callbacks for email login: progress, field errors and general errors.
 */
package com.wellevio.wifi.login.email.view;

import com.arellomobile.mvp.MvpView;

public interface EmailLoginView extends MvpView {

    void showProgress(boolean show);
    void showEmailError(int msg);
    void showPasswordError(int msg);
    void showError(int msg);
}
