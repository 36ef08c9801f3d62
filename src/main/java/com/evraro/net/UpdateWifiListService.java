/*
 * Hosts one reload run. If the user is not logged in, onCreate stops the service at once.
 * Otherwise it starts the NetWorker HandlerThread, and two seconds later, on the main looper, it
 * builds an UpdateWiFiListWorker on that thread and calls doIt. The worker reports the end of a
 * run with message 100, and ServiceHandler answers with stopSelf. onDestroy cancels pending main
 * and worker messages, quits the thread, and then starts WiFiListService whether or not a reload
 * ran.
 */
package com.evraro.net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.WiFiListService;

import javax.inject.Inject;

/**
 * Reloads the WiFi list.
 *
 */
public class UpdateWifiListService extends Service {

    @Inject
    LoginHelper loginHelper;

    /**
     * mainHandler runs on the main looper. workerHandler is built at most once per service
     * instance and is set to null in onDestroy.
     */
    private ServiceHandler mainHandler;
    private HandlerThread worker;
    private UpdateWiFiListWorker workerHandler;

    public static Intent getStartIntent(Context context){
        return new Intent(context, UpdateWifiListService.class);
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        WiFiApplication.getAppComponent().inject(this);
        mainHandler = new ServiceHandler(Looper.getMainLooper());
        // When the user is not logged in, worker stays null, so onDestroy skips the thread
        // shutdown.
        if (!loginHelper.isLoggedIn()) {
            MainHelper.log("UpdateWifiListService2","not authorized, stop update");
            mainHandler.stop();
        } else {
            worker = new HandlerThread("NetWorker");
            worker.start();
            mainHandler.startIn2sec();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.clear();
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
        if (worker != null) {
            // quitSafely lets messages that are already due finish and discards delayed ones, such
            // as the one-minute retries. It exists only from API 18, hence the fallback to quit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                worker.quitSafely();
            } else {
                worker.quit();
            }
            worker.interrupt();
        }
        // Runs on every destroy, including the path where the user is not logged in.
        startService(WiFiListService.getStartIntent(this));
    }



    public class ServiceHandler extends Handler {

        ServiceHandler(Looper looper){
            super(looper);
        }

        void stop(){
            sendEmptyMessage(100);
        }

        void startIn2sec(){
            sendEmptyMessageDelayed(101,2000);
        }

        void clear(){
            removeCallbacksAndMessages(null);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    stopSelf();
                    break;
                case 101:
                    // If the thread is not alive yet, the start is retried after another 2000 ms.
                    // The workerHandler null check keeps repeated 101 messages from starting a
                    // second run.
                    if (worker.isAlive()) {
                        if (workerHandler == null) {
                            // Passing 100 as finishMessage means the worker's end-of-run message
                            // triggers stopSelf through case 100.
                            workerHandler = new UpdateWiFiListWorker(worker.getLooper(), this, 100);
                            workerHandler.doIt();
                        }

                    } else {
                        startIn2sec();
                    }
                    break;
            }
        }
    }
}
