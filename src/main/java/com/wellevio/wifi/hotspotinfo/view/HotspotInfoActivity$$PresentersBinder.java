/*
 * Tells the MVP library how to create HotspotInfoActivity's presenter and how to place it into the
 * activity's presenter field, through a single PresenterField entry.
 */
package com.wellevio.wifi.hotspotinfo.view;

import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HotspotInfoActivity$$PresentersBinder extends PresenterBinder<HotspotInfoActivity> {
    @Override
    public List<PresenterField<?, ? super HotspotInfoActivity>> getPresenterFields() {
        List<PresenterField<?, ? super HotspotInfoActivity>> presenters = new ArrayList<>();
        presenters.add(new HotspotInfoActivity$$PresentersBinder.presenterBinder());
        return presenters;
    }


    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // LOCAL type with no tag and no factory ties the presenter to this activity instead of
            // sharing it by tag.
            super(null, PresenterType.LOCAL, null, HotspotInfoPresenterImpl.class);
        }

        /**
         * The cast assumes target is a HotspotInfoActivity, and the package-private field allows
         * this assignment.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((HotspotInfoActivity)target).presenter = (HotspotInfoPresenterImpl)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // Each call builds a new presenter, and its constructor performs its own dependency
            // injection.
            return new HotspotInfoPresenterImpl();
        }
    }

}
