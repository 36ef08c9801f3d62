/*
 * Tells Moxy how to create and attach LoginActivity's presenter. The single field entry declares a
 * LOCAL presenter of type LoginPresenterImpl. It builds the presenter through the activity's
 * createPresenter method and writes it into the activity's presenter field.
 */
package com.wellevio.wifi.login.main.view;

import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity$$PresentersBinder extends PresenterBinder<LoginActivity> {

    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // The class argument names the presenter type that the field expects; the other two
            // arguments are null.
            super(null, PresenterType.LOCAL, null, LoginPresenterImpl.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((LoginActivity) target).presenter = (LoginPresenterImpl) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object target) {
            // Calls the activity's @ProvidePresenter method, so the prefix extra is read only when
            // Moxy needs a new presenter.
            return ((LoginActivity) target).createPresenter();
        }
    }

    @Override
    public List<PresenterField<?, ? super LoginActivity>> getPresenterFields() {
        List<PresenterField<?, ? super LoginActivity>> presenters = new ArrayList<>();
        // The activity has one presenter field, so the list always holds exactly one entry.
        presenters.add(new presenterBinder());
        return presenters;
    }
}
