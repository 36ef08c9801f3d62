/*
 * Supplies the view state for LoginPresenterImpl: each call to getViewState returns a new
 * LoginView$$State, which records the commands sent to LoginView.
 */
package com.wellevio.wifi.login.main.preseter;

import com.wellevio.wifi.login.main.view.LoginView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LoginPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginView$$State();
    }
}
