/*
 * The login screen's contract: adds an email-login navigation command to CommonLoginView.
 */
package com.wellevio.wifi.login.main.view;

import com.wellevio.wifi.login.common.view.CommonLoginView;

public interface LoginView extends CommonLoginView {
    void goEmailLogin();
}
