/*
 * Tells the MVP library how to supply and attach the activity's presenter: one local, untagged
 * field that receives a new PurchasePresenterImpl and is written into PurchaseActivity.presenter.
 */
package com.wellevio.wifi.purchase.view;

import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity$$PresentersBinder extends PresenterBinder<PurchaseActivity>
{

    public class presenterBinder extends PresenterField
    {
        public presenterBinder()
        {
            super(null, PresenterType.LOCAL, null, PurchasePresenterImpl.class);
        }

        /**
         * Casts both arguments, so the target must be a PurchaseActivity and the presenter a
         * PurchasePresenterImpl; the field is package-private, so this same-package class can set
         * it.
         */
        @Override
        public void bind(Object target, MvpPresenter presenter)
        {
            ((PurchaseActivity) target).presenter = (PurchasePresenterImpl) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegated)
        {
            return new PurchasePresenterImpl();
        }
    }

    @Override
    public List<PresenterField<?, ? super PurchaseActivity>> getPresenterFields()
    {
        List<PresenterField<?, ? super PurchaseActivity>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }

}
