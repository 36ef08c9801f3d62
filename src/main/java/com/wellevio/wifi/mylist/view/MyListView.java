/*
 * Contract for the list screen: the presenter moves it between loading, error and data display.
 */
package com.wellevio.wifi.mylist.view;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface MyListView extends MvpView {
    void showData(ArrayList<WiFiNetworkMarker> data);
    void showProgress();
    void showError(Throwable e);
}
