/*
 * Shows one hotspot's details screen. The hotspot marker arrives as a parcelable intent extra, the
 * presenter turns it into display calls, and this activity renders those calls into text views and
 * a map marker. The map loads asynchronously, so the position from the presenter and the GoogleMap
 * from onMapReady are each stored, and the marker is drawn by whichever arrives second. The route
 * and offers buttons forward to the presenter, which needs the navigator handed over in onStart.
 */
package com.wellevio.wifi.hotspotinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.permissions.ALocationPermissionActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class HotspotInfoActivity extends ALocationPermissionActivity implements HotspotInfoView, OnMapReadyCallback {

    private TextView accessTv;
    private TextView addressTv;
    private TextView descriptionTv;

    private TextView toolbarSubtitle;
    private TextView toolbarSubtitle2;

    private SupportMapFragment mapFragment;

    private LatLng position = null;
    private GoogleMap googleMap = null;

    private View offersButton;

    private String ssid;

    @InjectPresenter
    HotspotInfoPresenterImpl presenter;

    public static Intent getStartIntent(Context context, WiFiNetworkMarker hotspot) {
        final Intent intent = new Intent(context, HotspotInfoActivity.class);
        // The "hotspot" key must match the one getHotspot reads back.
        intent.putExtra("hotspot", hotspot);
        return intent;
    }

    private WiFiNetworkMarker getHotspot() {
        // Returns null when the intent carries no such extra, and the presenter then shows
        // nothing.
        return getIntent().getParcelableExtra("hotspot");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot_info);
        setTitle(getString(R.string.hotspot_info_screen_title));
        accessTv = findViewById(R.id.hotspotInfoAccess);
        addressTv = findViewById(R.id.hotspotInfoAddress);
        descriptionTv = findViewById(R.id.hotspotInfoDescription);

        toolbarSubtitle = findViewById(R.id.toolbar_subtitle);
        toolbarSubtitle2 = findViewById(R.id.toolbar_subtitle2);

        offersButton = findViewById(R.id.hotspotInfoOfferButton);

        findViewById(R.id.hotspotInfoRouteToButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.routeToClicked();
            }
        });

        offersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.wannaShowOffers();
            }
        });

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then showPosition() returns early and
        // the position stays stored.
        mapFragment.getMapAsync(this);

        // The views must be found before this call, because the display methods it triggers write
        // into them.
        presenter.loadHotspot(getHotspot());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        showPosition();
    }

    private void showPosition() {
        // Both inputs are needed. A null position also covers a missing hotspot extra, so
        // getHotspot() below is reached only when a hotspot was loaded.
        if (googleMap == null || position == null) {
            return;
        }

        final WiFiNetworkMarker hotspot = getHotspot();
        BitmapDescriptor icon;
        // Type 2 uses dot_free_big, while type 3 and any other value use dot_aita_big.
        switch (hotspot.getType()) {
            case 2:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dot_free_big);
                break;
            case 3:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dot_aita_big);
                break;
            default:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.dot_aita_big);
                break;
        }

        final MarkerOptions mo = new MarkerOptions()
                .position(position)
                .icon(icon);
        // ssid was stored by showSsid, which the presenter calls before showPosition, so the title
        // is available when the marker is built.
        if (ssid != null && !ssid.isEmpty()) {
            mo.title(ssid);
        }
        googleMap.addMarker(mo);

        if (checkLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
        }

        final CameraUpdate center = CameraUpdateFactory.newLatLng(position);
        final CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
        // The zoom to level 15 animates first. Centering happens in both onFinish and onCancel, so
        // the map ends on the hotspot even if the animation is interrupted.
        googleMap.animateCamera(zoom, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                googleMap.moveCamera(center);
            }

            @Override
            public void onCancel() {
                googleMap.moveCamera(center);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // navigator is inherited from the base activity, and handing it over on each start lets
        // wannaShowOffers open the offers screen.
        presenter.setNavigator(navigator);
    }

    @Override
    public void showSsid(String ssid) {
        this.ssid = ssid;
        toolbarSubtitle.setText(ssid);
    }

    @Override
    public void showDescription(String description) {
        // Null and empty both clear the text, so a hotspot without a description leaves no stale
        // text.
        if (description == null || description.isEmpty()) {
            descriptionTv.setText("");
        }else {
            descriptionTv.setText(description);
        }
    }

    @Override
    public void showPosition(LatLng latLng) {
        // Storing the position lets onMapReady draw it later if the map is not ready yet.
        position = latLng;
        showPosition();
    }

    @Override
    public void showAddress(String address) {
        if (address == null || address.isEmpty()) {
            addressTv.setText("");
        } else {
            addressTv.setText(address);
        }
    }

    @Override
    public void showPassword(String password) {
        // Null or empty hides the password line instead of showing an empty label; otherwise the
        // line reads "Password: " followed by the value.
        if (password == null || password.isEmpty()) {
            toolbarSubtitle2.setVisibility(View.GONE);
        } else {
            toolbarSubtitle2.setVisibility(View.VISIBLE);
            toolbarSubtitle2.setText("Password: " + password);
        }
    }
}
