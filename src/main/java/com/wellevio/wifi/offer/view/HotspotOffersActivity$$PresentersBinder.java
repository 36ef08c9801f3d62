/*
 * Tells the MVP library how to fill the activity's presenter field. It supplies one binding that
 * creates a new HotspotOfferPresenter and assigns it by casting.
 */
package com.wellevio.wifi.offer.view;

import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HotspotOffersActivity$$PresentersBinder extends PresenterBinder<HotspotOffersActivity>
{
    public HotspotOffersActivity$$PresentersBinder()
    {
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PresenterField<?, ? super HotspotOffersActivity>> getPresenterFields()
    {
        final List<PresenterField<?, ? super HotspotOffersActivity>> presenters = new ArrayList<>();

        // The list has exactly one entry, matching the single @InjectPresenter field in the
        // activity.
        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField
    {
        public presenterBinder()
        {
            // PresenterType.LOCAL ties the presenter to this activity instead of sharing it
            // globally. The class argument names the presenter type the field holds.
            super(null, PresenterType.LOCAL, null, HotspotOfferPresenter.class);
        }

        @Override
        public void bind(Object o, MvpPresenter presenter)
        {
            ((HotspotOffersActivity) o).presenter = (HotspotOfferPresenter) presenter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MvpPresenter<?> providePresenter(Object o)
        {
            // The presenter's constructor runs its own dependency injection, so nothing more is
            // needed here.
            return new HotspotOfferPresenter();
        }
    }
}
