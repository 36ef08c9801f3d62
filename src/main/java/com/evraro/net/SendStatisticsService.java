/*
 * Background service that uploads stored hotspot connection results and deletes each uploaded row.
 * startThisService arms a one-shot alarm that starts the service 30 seconds later. onCreate
 * injects the login helper, statistics database and Api before IntentService hands the intent to
 * onHandleIntent on its worker thread. There, each row from getDataForSend is sent synchronously
 * as a success or failure report and then removed with clean(rowId).
 */
package com.evraro.net;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;
import com.evraro.net.model.SuccessInfoRequest;

import javax.inject.Inject;

public class SendStatisticsService extends IntentService{

    @Inject
    LoginHelper loginHelper;
    @Inject
    WiFiStatisticsDataBaseHelper wifiStatistics;
    @Inject
    Api api;



    public SendStatisticsService() {
        super("SendStatisticsService");
    }

    public static Intent getStartIntent(Context c) {
        return new Intent(c, SendStatisticsService.class);
    }

    // schedules the service to run 30 seconds from now
    public static void startThisService(Context c) {
        Intent intent = getStartIntent(c);
        // Request code 0 with flags 0 yields the same PendingIntent on every call, and
        // AlarmManager.set replaces an alarm for an equal PendingIntent, so repeated calls push
        // the run to 30 s after the latest call.
        PendingIntent pintent = PendingIntent.getService(c, 0, intent, 0);
        AlarmManager alarm = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        long gonnaTime = SystemClock.elapsedRealtime() + 30 * 1000;
        // ELAPSED_REALTIME counts time spent asleep but does not wake the device, so the alarm
        // fires at the first wake after the 30000 ms have passed.
        alarm.set(AlarmManager.ELAPSED_REALTIME, gonnaTime, pintent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields must be injected here, because IntentService always runs onCreate before the
        // first onHandleIntent.
        WiFiApplication.getAppComponent().inject(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // The token is read once for the whole batch; if it is null, Retrofit leaves the header
        // out.
        String token = loginHelper.getToken();

        final Cursor c = this.wifiStatistics.getDataForSend();

        try{

            // A missing column throws IllegalArgumentException here, and the finally block still
            // closes the cursor.
            final int indexId = c.getColumnIndexOrThrow("id");
            final int indexPointId = c.getColumnIndexOrThrow("pointid");
            final int indexLat = c.getColumnIndexOrThrow("lat");
            final int indexLon = c.getColumnIndexOrThrow("lon");
            final int indexFaultCount = c.getColumnIndexOrThrow("fault_count");
            final int indexSuccess = c.getColumnIndexOrThrow("success");


            // An empty result returns at once, and the cursor is closed by the finally block.
            if (!c.moveToFirst()) {
                return;
            }

            do{
                final long rowId = c.getLong(indexId);
                final long pointId = c.getLong(indexPointId);
                final double lat = c.getDouble(indexLat);
                final double lon = c.getDouble(indexLon);
                final int success = c.getInt(indexSuccess);
                final int faultCount = c.getInt(indexFaultCount);


                try {
                    // success > 0 sends a success report; otherwise a failure report is sent only
                    // if faultCount > 0, so a row with 0 and 0 sends nothing yet is still cleaned.
                    if(success > 0){
                        // execute() blocks on this worker thread and returns normally for any HTTP
                        // status, throwing only on I/O or conversion errors, so the row is cleaned
                        // whenever some response arrives.
                        api.successAccess(new SuccessInfoRequest(pointId, lat, lon), token).execute();
                    }else{
                        if(faultCount > 0){
                            api.unsuccessAccess(new SuccessInfoRequest(pointId, lat, lon), token).execute();
                        }

                    }

                    MainHelper.log("happy", "send stat " + pointId);
                    // the row is removed once it has been reported
                    wifiStatistics.clean(rowId);
                } catch (Exception e) {
                    // A failed row is logged and kept for a later run, and the loop goes on with
                    // the next row.
                    MainHelper.log(e);
                }
            }
            while(c.moveToNext());

        }finally{
            c.close();
        }
    }
}
