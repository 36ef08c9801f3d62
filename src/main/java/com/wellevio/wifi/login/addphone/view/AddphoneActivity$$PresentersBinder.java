/*
 * Tells the MVP library that AddphoneActivity has one presenter field. It holds a LOCAL presenter
 * of type AddphonePresenterImpl, which is created by a plain constructor call and written into the
 * activity's presenter field.
 */
package com.wellevio.wifi.login.addphone.view;

import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddphoneActivity$$PresentersBinder extends PresenterBinder<AddphoneActivity> {

    @Override
    public List<PresenterField<?, ? super AddphoneActivity>> getPresenterFields() {
        List<PresenterField<?, ? super AddphoneActivity>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField {

        public presenterBinder() {
            super(null, PresenterType.LOCAL, null, AddphonePresenterImpl.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((AddphoneActivity) target).presenter = (AddphonePresenterImpl) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Each call builds a new presenter, and its constructor performs the dependency
            // injection.
            return new AddphonePresenterImpl();
        }
    }
}
