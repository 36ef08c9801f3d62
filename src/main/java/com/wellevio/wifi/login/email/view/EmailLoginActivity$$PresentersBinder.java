/*
 * Tells the presenter library which field of EmailLoginActivity holds a presenter, how to create
 * that presenter and how to assign it.
 */
package com.wellevio.wifi.login.email.view;

import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EmailLoginActivity$$PresentersBinder extends PresenterBinder<EmailLoginActivity> {

    @Override
    public List<PresenterField<?, ? super EmailLoginActivity>> getPresenterFields() {
        List<PresenterField<?, ? super EmailLoginActivity>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField
    {public presenterBinder() {
        // Registers the field as a LOCAL presenter of class EmailLoginPresenterImpl.
        super(null, PresenterType.LOCAL, null, EmailLoginPresenterImpl.class);
    }

        /**
         * Assigns the presenter to the activity's package-visible field; the cast fails if target
         * is not an EmailLoginActivity.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((EmailLoginActivity) target).presenter = (EmailLoginPresenterImpl) presenter;
        }

        /**
         * Builds a new presenter, whose constructor injects its own dependencies.
         */
        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new EmailLoginPresenterImpl();
        }
    }
}
