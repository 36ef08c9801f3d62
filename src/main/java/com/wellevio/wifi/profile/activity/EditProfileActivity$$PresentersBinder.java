/*
 * Tells the presenter framework how to create PersonalDataPresenter for EditProfileActivity and
 * how to store it into the activity's personalDataPresenter field; getPresenterFields returns this
 * single entry.
 */
package com.wellevio.wifi.profile.activity;

import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EditProfileActivity$$PresentersBinder extends PresenterBinder<EditProfileActivity> {

    public class personalDataPresenterBinder extends PresenterField {
        public personalDataPresenterBinder() {
            // Null tag and null presenter id with GLOBAL type; ProfileActivity's binder uses the
            // same arguments and scope for PersonalDataPresenter.
            super(null, PresenterType.GLOBAL, null, PersonalDataPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((EditProfileActivity) target).personalDataPresenter = (PersonalDataPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Builds a fresh presenter with no arguments; the delegated object is not used.
            return new PersonalDataPresenter();
        }
    }

    @Override
    public List<PresenterField<?, ? super EditProfileActivity>> getPresenterFields() {
        List<PresenterField<?, ? super EditProfileActivity>> presenterFields = new ArrayList<>();
        presenterFields.add(new personalDataPresenterBinder());
        return presenterFields;
    }

}
