/*
 * Callbacks a login presenter drives: progress, error message by resource id, and success.
 */
package com.wellevio.wifi.login.common.view;

import com.arellomobile.mvp.MvpView;

public interface CommonLoginView extends MvpView {
    void showProgress(boolean show);
    void showError(int message);
    void loginSuccessful();
}
