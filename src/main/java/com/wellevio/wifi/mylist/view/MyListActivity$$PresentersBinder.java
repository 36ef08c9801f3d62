/*
 * Tells Moxy which presenter MyListActivity holds and how to supply it. There is one WEAK-typed
 * MyListPresenter, built with its no-argument constructor and written straight into the activity's
 * package-private presenter field.
 */
package com.wellevio.wifi.mylist.view;

import com.wellevio.wifi.mylist.presenter.MyListPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MyListActivity$$PresentersBinder extends PresenterBinder<MyListActivity> {

	@Override
	public List<PresenterField<?, ? super MyListActivity>> getPresenterFields() {
		List<PresenterField<?, ? super MyListActivity>> presenters = new ArrayList<>();

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField {
		public presenterBinder() {
			super(null, PresenterType.WEAK, null, MyListPresenter.class);
		}

		@Override
		public void bind(Object target, MvpPresenter presenter) {
			((MyListActivity) target).presenter = (MyListPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(Object delegated) {
			// Each call builds a new presenter, and that constructor at once starts loading the
			// list.
			return new MyListPresenter();
		}
	}
}
