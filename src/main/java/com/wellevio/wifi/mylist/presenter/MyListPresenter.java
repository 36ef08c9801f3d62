/*
 * Loads the network list for the token held by the login helper and drives the list screen through
 * Moxy's view state. The constructor injects its dependencies, shows progress and starts the
 * request straight away; the view state records those calls until a view attaches. The Retrofit
 * callback turns each Network into a WiFiNetworkMarker and passes the list to showData, or reports
 * showError. The navigation methods rely on setNavigator having been called first, which the
 * activity does in onStart.
 */
package com.wellevio.wifi.mylist.presenter;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mylist.view.MyListView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.Api;
import com.evraro.net.model.NetAnswer;
import com.evraro.net.model.Network;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class MyListPresenter extends MvpPresenter<MyListView>{
    @Inject LoginHelper loginHelper;
    @Inject Api api;
    private Navigator navigator;

    public MyListPresenter() {
        // Must run before loadMyList, which reads loginHelper and api.
        WiFiApplication.getAppComponent().inject(this);
        getViewState().showProgress();
        loadMyList();
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void loadMyList() {
        String token = loginHelper.getToken();
        Call<NetAnswer> call = api.getMyList(token);
        call.enqueue(new Callback<NetAnswer>() {
            @Override
            public void onResponse(Call<NetAnswer> call, Response<NetAnswer> response) {
                // Data is shown only when the HTTP status is successful and the body's own success
                // flag is set; anything else falls through to showError.
                if (response.isSuccessful() && response.body().success) {
                    ArrayList<WiFiNetworkMarker> networkMaps = new ArrayList<>();
                    // A successful answer with no networks field gives an empty list rather than
                    // an error.
                    if (response.body().networks != null) {
                        for (Network n:response.body().networks) {
                                networkMaps.add(new WiFiNetworkMarker(n));
                        }
                    }
                    getViewState().showData(networkMaps);
                } else {
                    // The error carries an empty message, so the view cannot tell this case apart
                    // by its text.
                    getViewState().showError(new RuntimeException(""));
                }
            }

            @Override
            public void onFailure(Call<NetAnswer> call, Throwable e) {
                getViewState().showError(e);
            }
        });
    }

    public void wannaShowHotspot(WiFiNetworkMarker item) {
        // Needs the navigator set by setNavigator beforehand.
        navigator.goHotspotInfo(item);
    }

    public void wannaAddHotspot() {
        navigator.goAddHotspot();
    }
}
