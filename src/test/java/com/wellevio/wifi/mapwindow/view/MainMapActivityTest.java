/*
 * Tests MainMapActivity on a 360 by 640 dp screen. openMap builds the activity, waits for the
 * SupportMapFragment in R.id.map_frame and captures its GoogleMap through getMapAsync. tapAt and
 * sheet then find the HotspotBottomSheetFragment a map tap opens. Tests cover the hotspots shown
 * around the device, a tapped hotspot's sheet and details, focus after an early permission grant,
 * the drawer and the location permission dialogs; two recreate the activity and check that nothing
 * is started again.
 */
package com.wellevio.wifi.mapwindow.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.PromoActivity;
import com.wellevio.wifi.db.WiFiNetworkMapsDataBaseHelper;
import com.wellevio.wifi.hotspotbottom.view.HotspotBottomSheetFragment;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoActivity;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.profile.activity.ProfileActivity;
import com.evraro.net.model.Network;
import com.evraro.net.model.NetParams;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@Config(qualifiers = "w360dp-h640dp")
public class MainMapActivityTest extends AppTest {
    /**
     * Kept so tests can drive pause, stop, restart and recreate on the same activity.
     */
    private ActivityController<MainMapActivity> screen;
    private MainMapActivity map;
    /**
     * Set from onMapReady; null until then, which openMap waits for.
     */
    private GoogleMap googleMap;

    private void openMap() throws Exception {
        screen = Robolectric.buildActivity(MainMapActivity.class).setup();
        map = screen.get();
        // The map fragment may be added after setup returns, so the lookup is retried until it
        // finds one.
        settle(() -> map.getSupportFragmentManager().findFragmentById(R.id.map_frame) != null);
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map_frame)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap ready) {
                // Stores the map for the camera checks and taps that follow.
                googleMap = ready;
            }
        });
        settle(() -> googleMap != null);
    }

    /** A tap on the map where the point is shown; the sheet it opens, if any. */
    private HotspotBottomSheetFragment tapAt(final LatLng point) throws Exception {
        // The tap is repeated inside settle because a tap before the markers are placed opens
        // nothing; each try taps again until a sheet exists.
        settle(() -> {
            tapOnMap(map, point);
            return sheet() != null;
        });
        return sheet();
    }

    private HotspotBottomSheetFragment sheet() {
        // Scans every fragment of the activity's manager and returns the first bottom sheet, or
        // null when none is shown.
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotspotBottomSheetFragment) return (HotspotBottomSheetFragment) f;
        }
        return null;
    }

    /** Job 7: the visible region's hotspots come from the server and the free networks of the rules database. */
    @Test public void theMapShowsTheHotspotsAround() throws Exception {
        // A free network saved only in the rules database, id 77 at 52.538, 13.43; it must appear
        // on the map beside the server's hotspots.
        Network local = new Network();
        local.id = 77;
        local.ssid = Collections.singletonList("ParkFree");
        local.name = "Park";
        local.type = 2;
        local.latitude = 52.538;
        local.longitude = 13.43;
        local.params = new NetParams();
        WiFiApplication.getAppComponent().getWifiRules().saveWiFiNetworks(Arrays.asList(local));
        signIn("demo@example.com", "demo-pass-1");
        placeDevice(52.52, 13.405);
        openMap();
        // The camera must come to zoom 13 around the placed device.
        settle(() -> googleMap.getCameraPosition().zoom == 13);
        // The server must be asked for hotspots with a lat query starting 52.51; the prefix match
        // leaves the remaining digits free.
        settle(() -> backend.requests().toString().contains("GET /api/wifi/hotspots?lat=52.51"));
        // Two cached hotspots must lie within 52 to 53 and 13 to 14 once the answer is stored.
        settle(() -> new WiFiNetworkMapsDataBaseHelper(app, 1).getHotspotsToShow(52, 53, 13, 14).size() == 2);
        // Tapping the local network's position opens its sheet, which shows its SSID.
        HotspotBottomSheetFragment sheet = tapAt(new LatLng(52.538, 13.43));
        assertEquals("ParkFree", ((TextView) sheet.getDialog().findViewById(R.id.ssid_textView)).getText().toString());
    }

    /** Job 8: a tapped hotspot shows its name and type in a sheet, which opens the hotspot's details. */
    @Test public void aTappedHotspotOpensItsSheetAndThenItsDetails() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        placeDevice(52.52, 13.405);
        openMap();
        HotspotBottomSheetFragment sheet = tapAt(new LatLng(52.5205, 13.4095));
        Dialog dialog = sheet.getDialog();
        assertEquals("CafeMitte", ((TextView) dialog.findViewById(R.id.ssid_textView)).getText().toString());
        // The icon is checked by the resource it was created from: dot_free_big for this hotspot.
        assertEquals(R.drawable.dot_free_big, shadowOf(((ImageView) dialog.findViewById(R.id.icon_imageView)).getDrawable()).getCreatedFromResId());
        ((View) dialog.findViewById(R.id.ssid_textView).getParent()).performClick();
        HotspotInfoActivity info = (HotspotInfoActivity) next();
        assertEquals(1001, ((WiFiNetworkMarker) info.getIntent().getParcelableExtra("hotspot")).getId());
        // After recreation the main looper runs any pending work; no further activity may start,
        // so the details are not opened a second time.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A permission granted before the location client has connected focuses the map once it has. */
    @Test public void aPermissionGrantedBeforeTheClientConnectsFocusesLater() throws Exception {
        // No sign-in here; only a location fix is needed.
        placeDevice(52.52, 13.405);
        openMap();
        // The grant arrives while the screen is stopped, before the location client has connected.
        screen.pause().stop();
        // 37812 is the request code the activity uses for location, as the last test asserts; 0 is
        // PackageManager.PERMISSION_GRANTED.
        map.onRequestPermissionsResult(37812, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        // Once the screen is running again, the earlier grant must still lead to focusing at zoom
        // 13.
        screen.restart().start().resume();
        settle(() -> googleMap.getCameraPosition().zoom == 13);
    }

    /** Job 13: the drawer shows the user and plan, cancels auto-renewal, shares an invite (job 20) and leads on. */
    @Test public void theDrawerShowsTheUserAndCancelsAutoRenewal() throws Exception {
        // This account has a renewing plan, so the drawer shows a renewal line and the cancel
        // button.
        signIn("renew@example.com", "renew-pass-1");
        openMap();
        View drawer = map.findViewById(R.id.drawer);
        assertEquals("Remy", ((TextView) drawer.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) drawer.findViewById(R.id.secondLine)).getText().toString().startsWith("Will be renewal at"));
        View cancel = drawer.findViewById(R.id.button_cancel_subscription);
        cancel.performClick();
        // The cancel button is hidden only after the server answers; settle waits for that.
        settle(() -> cancel.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.drawer_cancelation_success_msg), ShadowToast.getTextOfLatestToast());
        drawer.findViewById(R.id.button_friends).performClick();
        // The invite button starts a chooser; the shared intent is its EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The referral token is the user's e-mail, URL-encoded.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/invite?referral_token=renew%40example.com"));
        drawer.findViewById(R.id.button_promo).performClick();
        assertEquals(PromoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The grey header leads to the profile.
        drawer.findViewById(R.id.grey).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After recreation none of the drawer's actions may be started again.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job 27: without the permission the app explains, asks, then points to the settings; a refusal shows the warning. */
    @Test public void locationPermissionIsExplainedAskedForAndWarnedAbout() throws Exception {
        openMap();
        // Three seconds of simulated main looper time let the explanation dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.location_permission_message), ((TextView) explain.findViewById(android.R.id.message)).getText().toString());
        // Accepting the explanation requests the permission with code 37812.
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(37812, shadowOf(map).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED; the refusal brings a second dialog pointing to
        // the settings.
        map.onRequestPermissionsResult(37812, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.location_permission_message2), ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        // Declining the settings dialog leaves menu item 999, the warning, visible in the options
        // menu.
        settings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(map).getOptionsMenu().findItem(999).isVisible());
    }
}
