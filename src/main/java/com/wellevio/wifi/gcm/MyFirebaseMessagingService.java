/*
 * Handles incoming Firebase Cloud Messaging messages: each one is logged and reported to analytics
 * by sender, a data payload with a message key is shown as a local notification that opens
 * DispatcherActivity, and the body of any notification payload is only logged.
 */
package com.wellevio.wifi.gcm;

import com.wellevio.wifi.R;
import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        MainHelper.log("FCM", "From: " + remoteMessage.getFrom());

        AnalyticsHelper.fcm_message(remoteMessage.getFrom());

        // A data payload without the message key is logged but raises no notification.
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().containsKey("message")) {
                MainHelper.showNotification(this, "Message from WiFi as You Go", remoteMessage.getData().get("message"), DispatcherActivity.class, R.drawable.aita_white_logo);
            }
            MainHelper.log("FCM", "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            MainHelper.log("FCM", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
