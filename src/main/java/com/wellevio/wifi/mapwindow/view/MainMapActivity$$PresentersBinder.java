/*
 * Tells the MVP library that MainMapActivity has one presenter field, a LOCAL presenter of type
 * MainmapPresenterImpl with no tag, and how to create and assign it.
 */
package com.wellevio.wifi.mapwindow.view;

import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MainMapActivity$$PresentersBinder extends PresenterBinder<MainMapActivity> {
  @Override public List<PresenterField<?, ? super MainMapActivity>> getPresenterFields() {
    List<PresenterField<?, ? super MainMapActivity>> presenters = new ArrayList<PresenterField<?, ? super MainMapActivity>>();
    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField {
    public presenterBinder() {  
      super(null,PresenterType.LOCAL,null, MainmapPresenterImpl.class);
    }

    /**
     * Assigns the presenter into MainMapActivity's package-visible presenter field; target must be
     * a MainMapActivity or the cast throws.
     */
    @Override
    public void bind(Object target, MvpPresenter presenter) {
      ((MainMapActivity)target).presenter = (MainmapPresenterImpl)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(Object delegated) {
      return new MainmapPresenterImpl();
    }
  }
}
