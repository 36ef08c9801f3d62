package com.wellevio.wifi.login.addphone.presenter;

import com.wellevio.wifi.login.addphone.view.AddphoneView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state that records and replays view commands for AddphonePresenterImpl.
 */
public class AddphonePresenterImpl$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		// A new state on each call, so every presenter instance records its own command history.
		return new AddphoneView$$State();
	}

}
