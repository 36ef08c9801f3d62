/*
 * Tells Moxy about the one presenter field of AddHotspotActivity and how to fill it.
 * getPresenterFields returns a single binder. providePresenter builds a new
 * AddHotspotPresenterImpl, and bind casts the activity and presenter and assigns the presenter to
 * the activity's field.
 */
package com.wellevio.wifi.addhotspot.view;

import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddHotspotActivity$$PresentersBinder extends PresenterBinder<AddHotspotActivity> {

    @Override
    public List<PresenterField<?, ? super AddHotspotActivity>> getPresenterFields() {
        List<PresenterField<?, ? super AddHotspotActivity>> presenters = new ArrayList<>();
        // One binder per @InjectPresenter field; the activity has exactly one.
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField {

        public presenterBinder() {

            // LOCAL type with no tag: Moxy keeps the presenter for this view, and providePresenter
            // builds a new one when none is held.
            super(null, PresenterType.LOCAL, null, AddHotspotPresenterImpl.class);
        }

        /**
         * Both casts throw ClassCastException if Moxy passes another activity or presenter type.
         */
        @Override
        public void bind(Object delegated, MvpPresenter presenter) {
            ((AddHotspotActivity) delegated).presenter = (AddHotspotPresenterImpl) presenter;
        }

        /**
         * The new presenter injects its dependencies and runs the Wi-Fi prerequisite check inside
         * its own constructor.
         */
        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new AddHotspotPresenterImpl();
        }
    }
}
