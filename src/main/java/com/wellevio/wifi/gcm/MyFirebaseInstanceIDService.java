/*
 * Keeps LoginHelper's stored Firebase messaging token in step with the token Firebase issues;
 * onCreate injects loginHelper, which onTokenRefresh then reads and updates.
 */
package com.wellevio.wifi.gcm;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Inject
    LoginHelper loginHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        WiFiApplication.getAppComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        MainHelper.log("FCM", "'" + refreshedToken + "'");

        String oldToken = loginHelper.getFcmToken();
        // Only a changed token triggers cleanToken; the new token is stored in either case, so an
        // unchanged token is simply written again.
        if (!oldToken.equals(refreshedToken)) {
            loginHelper.cleanToken();
        }
        loginHelper.setFcmToken(refreshedToken);
    }
}
