/*
 * Supplies map markers for a visible box by combining two local databases with a network request,
 * and delivers the merged set to a listener on the main thread. A viewport request is queued to a
 * background HandlerThread, which prunes markers outside the box, loads private markers from the
 * rules database and public ones from the cached hotspot table, then asks the main-thread handler
 * to merge and publish. At the same time a Retrofit call fetches hotspots around the box centre,
 * and a successful answer is posted back to the background thread, which caches the public list
 * and adds both lists to the maps. The two id-keyed marker maps are the only shared state, and
 * each batch ends in a merge where a private marker replaces a public one with the same id.
 */
package com.wellevio.wifi.db;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LongSparseArray;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.evraro.net.Api;
import com.evraro.net.model.Hotspot;
import com.evraro.net.model.HotspotsAnswer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps public and private markers for the visible area, filled from local databases and the
 * network. All marker maps are changed only on the background thread and read on the main thread
 * when merging, each under the provider's lock.
 */
public class HotspotInfoProvider implements Callback<HotspotsAnswer>{
    /**
     * Implemented by whoever draws the markers; a null listener makes the main-thread merge skip
     * entirely.
     */
    public interface OnGetFreeHotspotsListener {
        /**
         * This method will be called from foreground thread every time after
         * {@link HotspotInfoProvider#getHotspotsToShowAsync(double, double, double, double)}
         * is called and every time data from network is arrived.
         *
         * @param hotspots public and private markers merged by id
         */
        void onGetFreeHotspots(LongSparseArray<WiFiNetworkMarker> hotspots);
    }

    private Context context;
    private LoginHelper loginHelper;
    private OnGetFreeHotspotsListener listener;
    /**
     * Bound to the main looper, so the listener is always called on the main thread.
     */
    private ForegroundHandler foreground;
    /**
     * Runs on the HandlerThread started in the constructor; every database query, cache write and
     * map update goes through it.
     */
    private BackgroundHandler background;

    private Api api;
    private final WiFiRulesDataBaseHelper rulesDb;
    private final WiFiNetworkMapsDataBaseHelper hotspotsDb;
    /**
     * The one network request in flight; it is cancelled before being replaced by each new
     * viewport request.
     */
    private Call<HotspotsAnswer> hotspotsCall;

    /**
     * Keyed by hotspot id, so a repeated id from the database or the network replaces the earlier
     * marker instead of duplicating it.
     */
    private LongSparseArray<WiFiNetworkMarker> publicMarkers = new LongSparseArray<>();

    /**
     * Merged after publicMarkers, so these win on an id clash.
     */
    private LongSparseArray<WiFiNetworkMarker> privateMarkers = new LongSparseArray<>();

    public HotspotInfoProvider(Context context, LoginHelper loginHelper, WiFiRulesDataBaseHelper rulesDataBaseHelper, WiFiNetworkMapsDataBaseHelper dbh, Api api){
        this.context = context;
        this.loginHelper = loginHelper;
        this.rulesDb = rulesDataBaseHelper;
        hotspotsDb = dbh;
        this.api = api;
        foreground = new ForegroundHandler(Looper.getMainLooper());
        HandlerThread sideThread = new HandlerThread(getClass().getSimpleName());
        sideThread.start();
        background = new BackgroundHandler(sideThread.getLooper());
    }

    public void setListener(OnGetFreeHotspotsListener listener){
        this.listener = listener;
    }

    /**
     * Despite the left/right names, the arguments are used as minimum latitude, maximum latitude,
     * minimum longitude and maximum longitude. The local lookup is queued before the network call,
     * so cached markers can appear before the answer arrives.
     */
    public void getHotspotsToShowAsync(double bordersLeftLat, double bordersRightLat, double bordersLeftLon, double bordersRightLon) {
        background.getHotspotsToShow(bordersLeftLat, bordersRightLat, bordersLeftLon, bordersRightLon);
        if (hotspotsCall != null) {
            hotspotsCall.cancel();
        }
        float[] diff = new float[1];
        // diff[0] becomes the distance in metres between the two opposite corners of the box.
        Location.distanceBetween(bordersLeftLat, bordersLeftLon, bordersRightLat, bordersRightLon, diff);
        String token = loginHelper.getToken();
        // Sends the box centre and the corner-to-corner distance divided by 1.8 and rounded; for
        // example, a 9000 m diagonal gives 5000. The 4000 and 1 are passed as they stand.
        hotspotsCall = api.getHotspots((bordersLeftLat + bordersRightLat)/2, (bordersLeftLon + bordersRightLon)/2, 4000, Math.round(diff[0] / 1.8f), 1, token);
        hotspotsCall.enqueue(this);
    }

    @Override
    public void onResponse(Call<HotspotsAnswer> call, Response<HotspotsAnswer> response) {
        // Only a successful HTTP response whose body also reports success is used. Each list is
        // forwarded separately, so a null list leaves that map as the local lookup left it.
        if (response != null && response.isSuccessful() && response.body() != null && response.body().success) {
            HotspotsAnswer answer = response.body();
            if (answer.hotspots != null) {
                background.setPublicHotspotsFromNet(answer.hotspots);
            }
            if (answer.userHotspots != null) {
                background.setUserHotspotsFromNet(answer.userHotspots);
            }
        }
    }

    /**
     * Failures, including the cancellation done in getHotspotsToShowAsync, are ignored, and the
     * markers already shown stay in place.
     */
    @Override
    public void onFailure(Call<HotspotsAnswer> call, Throwable t) {

    }

    /**
     * Carries the box through Message.obj to the background thread, in min/max order.
     */
    private static class GetHotspotsRequest {
        double minLat;
        double maxLat;
        double minLon;
        double maxLon;

        GetHotspotsRequest(double minLat, double maxLat, double minLon, double maxLon){
            this.minLat = minLat;
            this.maxLat = maxLat;
            this.minLon = minLon;
            this.maxLon = maxLon;
        }
    }

    private class ForegroundHandler extends Handler{

        ForegroundHandler(Looper l){
            super(l);
        }

        /**
         * Each call queues one merge, and every merge reads whatever the maps hold when it runs.
         */
        void showHotspots(){
            sendEmptyMessage(1);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                if (listener != null){
                    LongSparseArray<WiFiNetworkMarker> freeHotspots;
                    // Only the copy is made under the lock, so the listener runs without holding
                    // it and later background updates don't change the array it received.
                    synchronized (HotspotInfoProvider.this) {
                        // Public markers are copied first and private ones are written over them,
                        // so a private marker replaces a public one with the same id.
                        freeHotspots = publicMarkers.clone();
                        for (int i = 0; i < privateMarkers.size(); i++) {
                            freeHotspots.put(privateMarkers.keyAt(i), privateMarkers.valueAt(i));
                        }
                    }
                    listener.onGetFreeHotspots(freeHotspots);
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }

    private class BackgroundHandler extends Handler{

        BackgroundHandler(Looper thread){
            super(thread);
        }

        void getHotspotsToShow(double bordersLeftLat, double bordersRightLat, double bordersLeftLon, double bordersRightLon){
            // Drops viewport requests that have not started yet, so rapid panning loads only the
            // latest box. A request that is already running still finishes.
            removeMessages(1);
            GetHotspotsRequest r = new GetHotspotsRequest(bordersLeftLat, bordersRightLat, bordersLeftLon, bordersRightLon);
            obtainMessage(1, r).sendToTarget();
        }

        void setPublicHotspotsFromNet(List<Hotspot> hotspots){
            obtainMessage(2, hotspots).sendToTarget();
        }

        void setUserHotspotsFromNet(List<Hotspot> hotspots){
            obtainMessage(3, hotspots).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            // Each database query runs outside the lock so a main-thread merge isn't blocked while
            // it runs. The lock is taken again only to insert the results.
            if (msg.what == 1){ //get hotspots from db
                GetHotspotsRequest r = (GetHotspotsRequest) msg.obj;
                synchronized (HotspotInfoProvider.this) {
                    // Markers from earlier boxes that fall outside the new box are removed first,
                    // so the maps don't grow without bound while panning.
                    cleanMarkers(privateMarkers, r.minLat, r.maxLat, r.minLon, r.maxLon);
                    cleanMarkers(publicMarkers, r.minLat, r.maxLat, r.minLon, r.maxLon);
                }
                ArrayList<WiFiNetworkMarker> markers = rulesDb.getHotspotsToShow(r.minLat, r.maxLat, r.minLon, r.maxLon);
                synchronized (HotspotInfoProvider.this) {
                    for (WiFiNetworkMarker m : markers) {
                        privateMarkers.put(m.getId(), m);
                    }
                }
                markers = hotspotsDb.getHotspotsToShow(r.minLat, r.maxLat, r.minLon, r.maxLon);
                synchronized (HotspotInfoProvider.this) {
                    for (WiFiNetworkMarker m : markers) {
                        publicMarkers.put(m.getId(), m);
                    }
                }
                foreground.showHotspots();
            } else if (msg.what == 2){ //public hotspots from evraro
                List<Hotspot> hotspots = (List<Hotspot>) msg.obj;
                // Written to the cache before the map is updated, so later local lookups can find
                // these hotspots without the network.
                hotspotsDb.cachePublicHotspots(hotspots);
                synchronized (HotspotInfoProvider.this) {
                    for (Hotspot h : hotspots){
                        WiFiNetworkMarker m = new WiFiNetworkMarker(h);
                        publicMarkers.put(h.id, m);
                    }
                }
                foreground.showHotspots();
            } else if (msg.what == 3){ //user hotspots from evraro
                List<Hotspot> hotspots = (List<Hotspot>) msg.obj;
                synchronized (HotspotInfoProvider.this) {
                    for (Hotspot h : hotspots){
                        WiFiNetworkMarker m = new WiFiNetworkMarker(h);
                        privateMarkers.put(h.id, m);
                    }
                }
                foreground.showHotspots();
            } else {
                super.handleMessage(msg);
            }
        }

        /**
         * Bounds are inclusive: with latitudes 10..20, a marker at 20 is kept and one at 20.1 is
         * removed. Null values are kept.
         */
        private void cleanMarkers(LongSparseArray<WiFiNetworkMarker> m, double minL, double maxL, double minLo, double maxLo){
            // The index advances only when an entry is kept, because removeAt shifts the later
            // entries down into slot i.
            for (int i = 0; i < m.size();){
                WiFiNetworkMarker marker = m.valueAt(i);
                if (marker != null && (marker.getLatitude() < minL || marker.getLatitude() > maxL
                        || marker.getLongitude() < minLo || marker.getLongitude() > maxLo)) {
                    m.removeAt(i);
                } else {
                    i++;
                }
            }
        }
    }
}
