/*
 * Tells the MVP library that PointsActivity has one local presenter field. The library asks
 * providePresenter for a new PointsPresenter when needed, and bind writes it into the activity's
 * presenter field.
 */
package com.wellevio.wifi.points.view;

import com.wellevio.wifi.points.presenter.PointsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PointsActivity$$PresentersBinder extends PresenterBinder<PointsActivity> {

    public class presenterBinder extends PresenterField {

        public presenterBinder() {
            super(null, PresenterType.LOCAL, null, PointsPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((PointsActivity) target).presenter = (PointsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            // The PointsPresenter constructor injects itself and starts both network requests, so
            // creating one begins loading.
            return new PointsPresenter();
        }
    }

    @Override
    public List<PresenterField<?, ? super PointsActivity>> getPresenterFields() {
        List<PresenterField<?, ? super PointsActivity>> presenters = new ArrayList<PresenterField<?, ? super PointsActivity>>();
        presenters.add(new presenterBinder());
        return presenters;
    }
}
