/*
 * Tells the MVP library how to supply TutorialActivity's presenter. getPresenterFields returns one
 * field descriptor. The library calls its providePresenter to create a TutorialPresenterImpl and
 * bind to assign it into the activity's presenter field.
 */
package com.wellevio.wifi.tutorial.view;

import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity$$PresentersBinder extends PresenterBinder<TutorialActivity> {

    @Override
    public List<PresenterField<?, ? super TutorialActivity>> getPresenterFields() {
        List<PresenterField<?, ? super TutorialActivity>> presenters = new ArrayList<>();
        // A single entry, because the activity declares exactly one injected presenter.
        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField {

        public presenterBinder() {
            // LOCAL type with null tag and null factory arguments, for presenters of class
            // TutorialPresenterImpl.
            super(null, PresenterType.LOCAL, null, TutorialPresenterImpl.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((TutorialActivity) target).presenter = (TutorialPresenterImpl) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Builds a plain instance, whose own constructor performs dependency injection.
            return new TutorialPresenterImpl();
        }
    }
}
