/*
 * Gives Moxy a new MyListView$$State for MyListPresenter, so the view calls that presenter makes
 * are recorded and replayed through that object.
 */
package com.wellevio.wifi.mylist.presenter;

import com.wellevio.wifi.mylist.view.MyListView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MyListPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MyListView$$State();
    }

}
