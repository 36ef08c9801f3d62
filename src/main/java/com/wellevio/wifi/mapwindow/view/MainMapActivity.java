/*
 * Shows the hotspot map screen. onResume adds a SupportMapFragment once, and onMapReady sets up a
 * ClusterManager whose camera-change hook sends the visible bounds to the presenter. The
 * presenter's showHotspots result reaches the map through MapHandler messages that clear and
 * refill the clusters. A GoogleApiClient, connected in onStart and disconnected in onStop,
 * supplies the last location; whichever of map readiness, client connection or a location grant
 * comes last moves the camera there. A warning menu item mirrors the flag from onUpdateWarningSign
 * and opens the permission request.
 */
package com.wellevio.wifi.mapwindow.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.AnswersHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.connectivity.ScanStatHelper;
import com.wellevio.wifi.drawer.view.WaygDrawer;
import com.wellevio.wifi.hotspotbottom.view.HotspotBottomSheetFragment;
import com.wellevio.wifi.map.OwnIconRenderer;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.evraro.net.UpdateCredentialsService;
import com.evraro.net.UpdateWifiListService;

public class MainMapActivity extends WiFiCaptiveActivity implements MainmapView, OnMapReadyCallback {
    /**
     * Created in onCreate on the main thread, so its messages are handled there; onMapReady and
     * showHotspots both use it, so it must exist before either runs.
     */
    protected MapHandler mapHandler;
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private ClusterManager<WiFiNetworkMarker> clusterManager;
    private Context mContext;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private SupportMapFragment mapFragment;

    /**
     * Assigned through MainMapActivity$$PresentersBinder rather than in this class.
     */
    @InjectPresenter
    MainmapPresenterImpl presenter;
    MenuItem warningItem;
    /**
     * Whether the warning menu item is shown; written by onUpdateWarningSign and read in
     * onPrepareOptionsMenu.
     */
    private boolean warning = false;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainMapActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates the base handler that the delayed task below posts to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawing);
        WaygDrawer w = findViewById(R.id.drawer);
        w.init(getMvpDelegate());
        mapHandler = new MapHandler();
        mContext = getApplicationContext();
        buildGoogleApiClient();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Admob_Banner_ID__module_navigation_drawer, R.string.Admob_Banner_ID__module_navigation_drawer) {
            public void onDrawerClosed(View view) {
                AnalyticsHelper.mapActivity_open();
                super.onDrawerClosed(view);
            }
            public void onDrawerOpened(View drawerView) {
                AnalyticsHelper.mapActivity_close();
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(toggle);
        // syncState aligns the toolbar toggle icon with the drawer's current open or closed state.
        toggle.syncState();

        // Runs 4000 ms after onCreate on the base handler, starting UpdateWifiListService and
        // cleaning scan stats with the application context set above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(UpdateWifiListService.getStartIntent(MainMapActivity.this));
                ScanStatHelper.getInstance(mContext).cleanStats();
            }
        }, 4000);
    }

    protected synchronized void buildGoogleApiClient() {
        // Only the location API is requested; once connected, onConnected tries to focus the map,
        // while suspension and failure are ignored.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        getLocationAndFocusMap();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting on each start makes onConnected, and so the focus on the last location, run
        // again after the activity returns.
        mGoogleApiClient.connect();
        sendScreen(getPackageName().concat(getLocalClassName()));
    }

    @Override
    protected void onStop() {
        // disconnect is called only on a connected client.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startService(UpdateCredentialsService.getStartIntent(this));
        // addMap runs after super.onResume, so isInFront is already true when its posted task
        // checks it.
        addMap();
        AnswersHelper.viewMainActivity();
    }

    /**
     * Called from onConnected, onMapReady and a fine-location grant; focusOnMap also needs mMap,
     * so the camera moves on whichever of these events comes last.
     */
    private void getLocationAndFocusMap() {
        // Before the client has connected, onConnected calls this method again once it is.
        if (checkLocationPermission() && mGoogleApiClient.isConnected()) {
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Turns on the my-location layer here as well, since onMapReady enables it only if
            // permission was already granted at that moment.
            if (mMap != null && !mMap.isMyLocationEnabled()) {
                mMap.setMyLocationEnabled(true);
            }
            focusOnMap(lastLocation);
        }
    }

    private void addMap()  {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the work past the current resume. The task checks isInFront when
                // it runs, so a paused activity adds nothing, and the null check keeps the
                // fragment to a single instance across resumes.
                if (isInFront && mapFragment == null){
                    mapFragment = new SupportMapFragment();
                    // getMapAsync is called before the fragment is committed; onMapReady follows
                    // once the map is available.
                    mapFragment.getMapAsync(MainMapActivity.this);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.map_frame, mapFragment)
                            .commit();
                }
            }
        });
    }

    private void focusOnMap(Location location) {
        if (mMap != null) {
            double lat = 0;
            double lon = 0;
            int zoom = 1;
            // A null location, or one at exactly 0,0, leaves the camera at 0,0 with zoom 1, a
            // world view; a fix at 52.5, 13.4 targets that point with zoom 13.
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                if (lat != 0 || lon != 0) {
                    zoom = 13;
                }
            }
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lat, lon))
                    .zoom(zoom)
                    .bearing(0)
                    .tilt(0)
                    .build();

            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Requests hotspots for the region visible now; the ClusterManager's camera-change
            // hook requests again as the camera moves.
            updateHotspots();
        }
    }

    private void updateHotspots() {
        try {
            LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            // Corners are sorted with min and max so the presenter gets ordered bounds: northeast
            // 52.6, 13.5 and southwest 52.4, 13.3 give latitude 52.4 to 52.6 and longitude 13.3 to
            // 13.5.
            final double minLat = Math.min(bounds.northeast.latitude, bounds.southwest.latitude);
            final double maxLat = Math.max(bounds.northeast.latitude, bounds.southwest.latitude);
            final double minLon = Math.min(bounds.northeast.longitude, bounds.southwest.longitude);
            final double maxLon = Math.max(bounds.northeast.longitude, bounds.southwest.longitude);
            presenter.updateHotspots(minLat, maxLat, minLon, maxLon);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        AnalyticsHelper.mapActivity_mapInitialized();
        mMap = googleMap;
        // The my-location button is enabled regardless; the layer itself waits for the permission
        // check.
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        if (checkLocationPermission()) {
            mMap.setMyLocationEnabled(true);
        }
        // Subclassed so every camera change, after the manager's own reclustering, also asks for
        // hotspots in the new bounds.
        clusterManager = new ClusterManager<WiFiNetworkMarker>(getApplicationContext(), mMap){
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                super.onCameraChange(cameraPosition);
                updateHotspots();
            }
        };

        // OwnIconRenderer draws the items; a click on a single item opens the hotspot bottom
        // sheet, and a click on a cluster only logs its size.
        clusterManager.setRenderer(new OwnIconRenderer(getApplicationContext(), mMap, clusterManager));
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<WiFiNetworkMarker>() {
            @Override
            public boolean onClusterItemClick(WiFiNetworkMarker wiFiNetworkMarker) {
                AnalyticsHelper.mapActivity_tapOnSingleMapItem();
                HotspotBottomSheetFragment fragment = HotspotBottomSheetFragment.getInstance(wiFiNetworkMarker);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<WiFiNetworkMarker>() {
            @Override
            public boolean onClusterClick(Cluster<WiFiNetworkMarker> cluster) {
                AnalyticsHelper.mapActivity_tapOnGroupMapItem(cluster.getSize());
                return false;
            }
        });

        // Without these two registrations the manager would get neither marker clicks nor camera
        // changes, so clusters and hotspot requests would not follow panning.
        mMap.setOnMarkerClickListener(clusterManager);
        mMap.setOnCameraChangeListener(clusterManager);

        // Drops any pending handler messages and queues a CLEAR before the first focus and hotspot
        // request.
        mapHandler.clear();
        getLocationAndFocusMap();
    }

    @Override
    public void showHotspots(LongSparseArray<WiFiNetworkMarker> markersList) {
        // clear first removes every pending MapHandler message, so an older unprocessed
        // SHOW_HOTSPOTS batch is dropped, then queues CLEAR ahead of the new batch; the map is
        // wiped and refilled in that order on the main thread.
        mapHandler.clear();
        mapHandler.showHotspots(markersList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant of ACCESS_FINE_LOCATION refocuses the map; the loop stops at the first such
        // grant, and the base class still receives the result.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        getLocationAndFocusMap();
                        break;
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is replaced by an empty one before it reaches the base class.
        if (intent == null){
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Added in code with id 999, order 0 and title warning, always shown in the action bar; a
        // click on it asks the user for permissions.
        warningItem = menu.add(Menu.NONE, 999, 0, "warning");
        warningItem.setIcon(R.drawable.warning);
        warningItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        warningItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                askUserAboutPermissions();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // warningItem is null until onCreateOptionsMenu has run.
        if (warningItem != null) {
            warningItem.setVisible(warning);
        }
        return true;
    }

    @Override
    protected void onUpdateWarningSign(boolean state) {
        super.onUpdateWarningSign(state);
        warning = state;
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which applies the new flag.
        invalidateOptionsMenu();
    }

    /**
     * Both message kinds touch clusterManager only when it exists, so messages handled before
     * onMapReady are dropped without effect.
     */
    @SuppressLint("HandlerLeak")
    public class MapHandler extends Handler {

        private static final int CLEAR = 2;
        private static final int SHOW_HOTSPOTS = 3;

        public void clear() {
            // removeCallbacksAndMessages(null) removes every pending message and runnable of this
            // handler, not only CLEAR.
            removeCallbacksAndMessages(null);
            sendEmptyMessage(CLEAR);
        }

        void showHotspots(final LongSparseArray<WiFiNetworkMarker> markersList) {
            // The array itself travels as msg.obj and is read later on the handler's thread.
            obtainMessage(SHOW_HOTSPOTS, 0, 0, markersList).sendToTarget();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAR: {
                    if (clusterManager != null) {
                        clusterManager.clearItems();
                        // cluster() redraws the map, which now has no items.
                        clusterManager.cluster();
                    }
                    break;
                }
                case SHOW_HOTSPOTS: {
                    final LongSparseArray<WiFiNetworkMarker> list = (LongSparseArray<WiFiNetworkMarker>) msg.obj;
                    if (list != null && clusterManager != null) {
                        // Null values are skipped, and clustering runs once after the whole batch
                        // rather than after each item.
                        for (int i = 0; i < list.size(); i++) {
                            final WiFiNetworkMarker marker = list.valueAt(i); //gets the item at the position
                            if (marker != null) {
                                clusterManager.addItem(marker);
                            }
                        }
                        clusterManager.cluster();
                    }
                    break;
                }
            }
        }
    }
}
