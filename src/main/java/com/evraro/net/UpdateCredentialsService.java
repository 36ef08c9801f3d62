/*
 * Refreshes the user's WiFi credentials, user record and subscription plans on a private
 * background thread, and only when the service is started with a non-empty token. onStartCommand
 * hands the work to FetchHandler. Its message 1 runs fetchCredentials on the HandlerThread's
 * looper, so the blocking Retrofit execute calls stay off the main thread. fetchCredentials chains
 * three requests in a fixed order: credentials, then user, then subscriptions. A later request
 * runs only when every earlier step returned a valid answer. An IOException reschedules the whole
 * chain 20 seconds later; every other failure is only logged to analytics and ends the attempt.
 */
package com.evraro.net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.evraro.net.model.CredentialsAnswer;
import com.evraro.net.model.SubscriptionsAnswer;
import com.evraro.net.model.UserAnswer;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import javax.inject.Inject;

public class UpdateCredentialsService extends Service {

    @Inject
    LoginHelper loginHelper;
    @Inject
    CredentialsHelper credentialsHelper;
    @Inject
    SecurePrefsInstance securePref;
    @Inject
    Api api;

    /**
     * Built in onCreate on the thread's looper. The Service lifecycle runs onCreate before
     * onStartCommand, so the field is set before fetchNow is called.
     */
    private FetchHandler handler;
    private HandlerThread thread;

    public static Intent getStartIntent(Context context){
        return new Intent(context, UpdateCredentialsService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WiFiApplication.getAppComponent().inject(this);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        thread = new HandlerThread("update credential");
        thread.start();
        handler = new FetchHandler(thread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued or delayed fetch, including a 20-second retry, before the looper stops.
        // A fetch that is already running still finishes.
        handler.removeCallbacksAndMessages(null);
        thread.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A fetch is queued only for a non-empty token. START_NOT_STICKY means the system does not
        // recreate the service after killing it unless a start request is pending.
        String currentToken = loginHelper.getToken();
        if(currentToken!=null && !currentToken.isEmpty()){
            handler.fetchNow();
        }
        return START_NOT_STICKY;
    }


    /**
     * Runs on the HandlerThread looper, and code 1 is its only work item. Both scheduling methods
     * clear the queue first, so at most one fetch is pending at a time.
     */
    public class FetchHandler extends Handler {
        FetchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    fetchCredentials(msg);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        /**
         * Replaces any queued fetch with one delayed by DateUtils.SECOND_IN_MILLIS * 20 = 20000
         * ms.
         */
        public void fetchIn20Sec() {
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(1, DateUtils.SECOND_IN_MILLIS * 20);
        }

        /**
         * Uses the outer service's handler field, which refers to this same object once onCreate
         * has run. Any queued or delayed fetch is replaced by an immediate one.
         */
        public void fetchNow() {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Blocks on each execute call. The token is read again here rather than when the fetch was
     * queued, so a token cleared in between ends the attempt with a "no token" log.
     */
    private void fetchCredentials(Message msg) {

        String token = loginHelper.getToken();
        if(token ==null || token.isEmpty()){
            MainHelper.logWiFiExceptionToAnalytics(
                    "credentials_fetch_error",
                    "no token"
            );
            return;
        }

        Call<CredentialsAnswer> credentialsCall = api.getCredentials(token);
        Response<CredentialsAnswer> credentialsResponse ;
        try {
            credentialsResponse = credentialsCall.execute();
            // On an HTTP error the error body is parsed as JSON. An error_message of "expired"
            // marks the credentials expired and stops. A missing body, invalid JSON or any other
            // message is swallowed by the catch and falls through to the generic http error log.
            if (!credentialsResponse.isSuccessful()){
                try {
                    JSONObject json = new JSONObject(credentialsResponse.errorBody().string());
                    String message = json.getString("error_message");
                    if("expired".equals(message)){
                        //expired
                        credentialsHelper.credentialsSetExpired();
                        MainHelper.logWiFiExceptionToAnalytics(
                                "credentials_fetch_expired",
                                "http error"
                        );
                        return;
                    }
                } catch (Exception t){}

                MainHelper.logWiFiExceptionToAnalytics(
                        "credentials_fetch_error",
                        "http error"

                );
                return;
            }else {
                // success response
                CredentialsAnswer credentialsAnswer = credentialsResponse.body();
                // A 2xx reply still counts as a failure when the body is null, success is false or
                // credentials is null. Nothing is saved in that case, and no user request follows.
                if(credentialsAnswer==null || !credentialsAnswer.success || credentialsAnswer.credentials==null){
                    MainHelper.logWiFiExceptionToAnalytics(
                            "credentials_fetch_error",
                            "server error"
                    );
                }else{
                    // The user request uses the same token as the credentials request.
                    Call<UserAnswer> userCall = api.getUser(token);
                    Response<UserAnswer> userResponse = userCall.execute();
                    String newToken;
                    if (!userResponse.isSuccessful()) {
                        MainHelper.logWiFiExceptionToAnalytics(
                                "user_fetch_error",
                                "http error"
                        );
                        return;
                    } else {
                        UserAnswer ua = userResponse.body();
                        if (ua == null || !ua.success || ua.user == null) {
                            MainHelper.logWiFiExceptionToAnalytics(
                                    "user_fetch_error",
                                    "server error"
                            );
                            return;
                        } else {
                            // The token is read once more after both replies. If it changed
                            // meanwhile, neither the credentials nor the user is saved, so data
                            // fetched with the old token is not stored once the token has changed.
                            newToken = loginHelper.getToken();
                            if(!token.equals(newToken)){
                                MainHelper.logWiFiExceptionToAnalytics(
                                        "credentials_fetch_error",
                                        "user changed"
                                );
                                return;
                            }
                            // Credentials and user are saved together, and only after both replies
                            // were valid.
                            credentialsHelper.saveCredentials(credentialsAnswer.credentials);
                            credentialsHelper.saveUser(ua);
                            MainHelper.logWiFiExceptionToAnalytics(
                                    "credentials_fetch_success",
                                    "ok"
                            );
                        }
                    }

                    // Every path that leaves newToken unset returns earlier, so newToken here
                    // equals token. A subscriptions failure is only logged, and the credentials
                    // and user saved above are kept.
                    Call<SubscriptionsAnswer> subscriptionsCall = api.getSubscriptions(newToken, "wifi");
                    Response<SubscriptionsAnswer> subscriptionsResponse = subscriptionsCall.execute();
                    if (!subscriptionsResponse.isSuccessful()) {
                        MainHelper.logWiFiExceptionToAnalytics(
                                "subscriptions_fetch_error",
                                "http error"
                        );
                    }else{
                        SubscriptionsAnswer subscriptionsAnswer = subscriptionsResponse.body();
                        if(subscriptionsAnswer==null || !subscriptionsAnswer.success){
                            MainHelper.logWiFiExceptionToAnalytics(
                                    "subscriptions_fetch_error",
                                    "server error"
                            );
                        }else{
                            credentialsHelper.saveSubscriptionPlans(subscriptionsAnswer.subscriptions);
                            // Stores the negation of liveMode as a string: liveMode false is
                            // stored as "true", and true as "false".
                            securePref.put(
                                    "goode2woeowfosd3f9723yqh43wrhfya874yt38928yrljurhu9",
                                    String.valueOf(!subscriptionsAnswer.liveMode)
                            );
                        }
                    }


                }
            }
        }catch (IOException e){
            // An IOException from any of the three execute calls schedules the whole chain again
            // in 20 seconds, starting from the credentials request.
            handler.fetchIn20Sec();
            MainHelper.logWiFiExceptionToAnalytics(
                    "credentials_fetch_error",
                    "net error"
            );
            return;
        }
    }
}
