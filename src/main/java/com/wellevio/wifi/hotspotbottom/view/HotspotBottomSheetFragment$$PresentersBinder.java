/*
 * Tells the MVP library how to fill HotspotBottomSheetFragment's presenter field: one
 * PresenterField describes a local HotspotBottomSheetPresenterImpl, creates it through the
 * fragment's createPresenter and assigns it to the field, which has no access modifier.
 */
package com.wellevio.wifi.hotspotbottom.view;

import com.wellevio.wifi.hotspotbottom.presenter.HotspotBottomSheetPresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HotspotBottomSheetFragment$$PresentersBinder extends PresenterBinder<HotspotBottomSheetFragment>  {
  @Override
  public List<PresenterField<?, ? super HotspotBottomSheetFragment>> getPresenterFields() {
    List<PresenterField<?, ? super HotspotBottomSheetFragment>> presenters = new ArrayList<>();
   presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField {


    public presenterBinder() {
      // The LOCAL type ties the presenter to this fragment rather than sharing it globally.
      super(null, PresenterType.LOCAL, null, HotspotBottomSheetPresenterImpl.class);

    }

    @Override
    public void bind(Object target, MvpPresenter presenter) {
      ((HotspotBottomSheetFragment) target).presenter = (HotspotBottomSheetPresenterImpl) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(Object delegated) {
      // Delegating to createPresenter, the method marked @ProvidePresenter, lets the fragment
      // decide how the presenter is built.
      return ((HotspotBottomSheetFragment) delegated).createPresenter();
    }}
}
