/*
 * Tells the presenter framework how to create ProfileActivity's two presenters and store them into
 * its fields. getPresenterFields returns the personal data entry first and the statistics entry
 * second. Each entry's providePresenter builds a new instance with no arguments.
 */
package com.wellevio.wifi.profile.activity;

import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity$$PresentersBinder extends PresenterBinder<ProfileActivity> {

    public class userStatisticsPresenterBinder extends PresenterField {
        public userStatisticsPresenterBinder() {
            // LOCAL type, matching the @InjectPresenter(type = PresenterType.LOCAL) on the
            // activity's field; the tag and presenter id are null.
            super(null, PresenterType.LOCAL, null, UserStatisticsPresenter.class);
        }

        /**
         * Casts the target and presenter without checks, so the framework must pass a
         * ProfileActivity and a UserStatisticsPresenter.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((ProfileActivity) target).userStatisticsPresenter = (UserStatisticsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new UserStatisticsPresenter();
        }
    }

    public class personalDataPresenterBinder extends PresenterField {
        public personalDataPresenterBinder() {
            // GLOBAL type with null tag and id, the same arguments EditProfileActivity's binder
            // gives PersonalDataPresenter.
            super(null, PresenterType.GLOBAL, null, PersonalDataPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((ProfileActivity) target).personalDataPresenter = (PersonalDataPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new PersonalDataPresenter();
        }
    }

    @Override
    public List<PresenterField<?, ? super ProfileActivity>> getPresenterFields() {
        List<PresenterField<?, ? super ProfileActivity>> presenterFields = new ArrayList<>();
        presenterFields.add(new personalDataPresenterBinder());
        presenterFields.add(new userStatisticsPresenterBinder());
        return presenterFields;
    }

}
