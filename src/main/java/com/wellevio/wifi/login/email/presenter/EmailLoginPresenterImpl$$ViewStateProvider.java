/*
 * Gives the presenter an EmailLoginView$$State, so that view calls are recorded and replayed
 * through that object.
 */
package com.wellevio.wifi.login.email.presenter;

import com.wellevio.wifi.login.email.view.EmailLoginView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EmailLoginPresenterImpl$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new EmailLoginView$$State();
	}

}
