/*
 * Tells the MVP library that WaygDrawer has one presenter field to fill. Its single PresenterField
 * creates a new WaygDrawerPresenterImpl when asked and writes the presenter it receives into
 * WaygDrawer.presenter, which is why that field is package-private.
 */
package com.wellevio.wifi.drawer.view;

import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class WaygDrawer$$PresentersBinder extends PresenterBinder<WaygDrawer> {

    @Override
    public List<PresenterField<?, ? super WaygDrawer>> getPresenterFields() {
        List<PresenterField<?, ? super WaygDrawer>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField {

        public presenterBinder() {
            // Registered as a LOCAL presenter of class WaygDrawerPresenterImpl, with the other
            // arguments left null.
            super(null, PresenterType.LOCAL, null, WaygDrawerPresenterImpl.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((WaygDrawer) target).presenter = (WaygDrawerPresenterImpl) presenter;
        }

        /**
         * Each call builds a new presenter, and that presenter's constructor injects its own
         * dependencies.
         */
        @Override
        public MvpPresenter<?> providePresenter(Object delegated) {
            return new WaygDrawerPresenterImpl();
        }
    }

}
