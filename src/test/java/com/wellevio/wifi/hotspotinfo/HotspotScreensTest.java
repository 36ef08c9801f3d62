/*
 * Drives the hotspot screens end to end against AppTest's backend: the info screen, the offers
 * list, the user's own list and the add form. Each test signs in or seeds the rules database,
 * builds the activity with Robolectric and uses settle to wait for asynchronous loads. It then
 * reads views, the next started intent, toasts and the backend's recorded requests and points.
 * CAFE is the marker the info and offers screens are opened with.
 */
package com.wellevio.wifi.hotspotinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.addhotspot.view.AddHotspotActivity;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoActivity;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mylist.view.MyListActivity;
import com.wellevio.wifi.offer.view.HotspotOffersActivity;
import com.evraro.net.UpdateCredentialsService;
import com.evraro.net.model.NetParams;
import com.evraro.net.model.Network;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class HotspotScreensTest extends AppTest {
    /**
     * Id 1001 at 52.5205, 13.4095 with SSID "CafeMitte"; the info test saves a Network with the
     * same id and SSID so the rules database can supply its password.
     */
    private static final WiFiNetworkMarker CAFE = new WiFiNetworkMarker(1001, 52.5205, 13.4095, "Cafe Mitte", "Free Wi-Fi for guests", "CafeMitte", 2);

    /**
     * Returns a TextView's text as a String; a missing id gives a NullPointerException, a view
     * that is not a TextView a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lays the list's rows out, as a frame on the device would. */
    private static RecyclerView laidOut(Activity screen, int id) {
        // Running the main looper for 100 ms of simulated time lets posted layout and adapter work
        // finish before the one-argument overload measures the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return laidOut((RecyclerView) screen.findViewById(id));
    }

    /** Job 9: the hotspot's name, its password from the rules database, a route to it and its offers. */
    @Test public void hotspotInfoShowsThePasswordARouteAndOffers() {
        // This rules row supplies the password shown in the second subtitle; without it no
        // password could be displayed.
        Network cafe = new Network();
        cafe.id = 1001;
        cafe.ssid = Collections.singletonList("CafeMitte");
        cafe.latitude = 52.5205;
        cafe.longitude = 13.4095;
        cafe.params = new NetParams();
        cafe.params.password = "coffee-2017";
        WiFiApplication.getAppComponent().getWifiRules().saveWiFiNetworks(Arrays.asList(cafe));
        // getStartIntent carries the CAFE marker; setup runs create, start and resume.
        HotspotInfoActivity info = Robolectric.buildActivity(HotspotInfoActivity.class, HotspotInfoActivity.getStartIntent(app, CAFE)).setup().get();
        assertEquals("CafeMitte", text(info, R.id.toolbar_subtitle));
        assertEquals("Password: coffee-2017", text(info, R.id.toolbar_subtitle2));
        info.findViewById(R.id.hotspotInfoRouteToButton).performClick();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The geo URI must begin with the marker's coordinates exactly as given.
        assertTrue(route.getData().toString().startsWith("geo:52.5205,13.4095"));
        info.findViewById(R.id.hotspotInfoOfferButton).performClick();
        // getNextStartedActivity consumes intents in order, so this reads the offers intent and
        // not the route again.
        assertEquals(HotspotOffersActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 10: a hotspot's offers are listed and one is bought with points. */
    @Test public void anOfferIsBoughtWithPoints() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        HotspotOffersActivity offers = Robolectric.buildActivity(HotspotOffersActivity.class, HotspotOffersActivity.getStartIntent(app, CAFE)).setup().get();
        // Waits until the list is visible and two rows are laid out; the first row is the offer
        // that gets bought.
        settle(() -> offers.findViewById(R.id.list).getVisibility() == View.VISIBLE && laidOut(offers, R.id.list).getChildCount() == 2);
        laidOut(offers, R.id.list).getChildAt(0).performClick();
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Purchase uccessful", ShadowToast.getTextOfLatestToast());
        // A purchase must also start UpdateCredentialsService.
        assertEquals(UpdateCredentialsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // 150 - 40 is the account's starting 150 points less the offer's price of 40, leaving 110.
        assertEquals(150 - 40, backend.points("demo@example.com"));
    }

    /** A hotspot without offers says so. */
    @Test public void aHotspotWithoutOffersSaysSo() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        // A second hotspot, id 1002, for which the backend has no offers.
        WiFiNetworkMarker library = new WiFiNetworkMarker(1002, 52.518, 13.393, "City Library", "", "Library_Guest", 2);
        HotspotOffersActivity offers = Robolectric.buildActivity(HotspotOffersActivity.class, HotspotOffersActivity.getStartIntent(app, library)).setup().get();
        // The error view becomes visible only once the empty answer arrives, so settle waits
        // instead of reading at once.
        settle(() -> offers.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals("no offers for this hotspot", text(offers, R.id.error));
    }

    /** Job 11: the user's own hotspots are listed; a row opens its details, the button adds one. */
    @Test public void myHotspotsAreListed() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        MyListActivity myList = Robolectric.buildActivity(MyListActivity.class).setup().get();
        // The signed-in account owns exactly one hotspot in the backend, so one row is expected.
        settle(() -> laidOut(myList, R.id.rvHotspots).getChildCount() == 1);
        View row = laidOut(myList, R.id.rvHotspots).getChildAt(0);
        assertEquals("Hotel Lobby", ((TextView) row.findViewById(R.id.txvHotspotNameID)).getText().toString());
        row.performClick();
        // next() returns the activity the row click started; its "hotspot" extra must be the own
        // hotspot, id 1004.
        HotspotInfoActivity info = (HotspotInfoActivity) next();
        assertEquals(1004, ((WiFiNetworkMarker) info.getIntent().getParcelableExtra("hotspot")).getId());
        myList.findViewById(R.id.fabAddID).performClick();
        assertEquals(AddHotspotActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device is on this WPA network, at this fix. */
    private void onWifi(String ssid, double latitude, double longitude) {
        // Sets the connected network and a scan result to the same SSID, then the location fix
        // used when the hotspot is added.
        connectedTo(ssid);
        scanFinds(ssid);
        placeDevice(latitude, longitude);
    }

    /** Job 12: the network the device is on is added with its password at the device's place. */
    @Test public void theCurrentNetworkIsAddedAsAHotspot() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        onWifi("HomeNet7", 52.5300, 13.3800);
        AddHotspotActivity add = Robolectric.buildActivity(AddHotspotActivity.class).setup().get();
        // The SSID field is filled from the connected network without any typing.
        assertEquals("HomeNet7", text(add, R.id.ssid));
        ((TextView) add.findViewById(R.id.password_et)).setText("home-secret");
        add.findViewById(R.id.button).performClick();
        // The form finishes only after the hotspot was accepted; settle waits for that.
        settle(add::isFinishing);
        assertEquals(app.getString(R.string.hot_spot_added), ShadowToast.getTextOfLatestToast());
        // The backend's recorded requests must carry the SSID as a JSON field.
        assertTrue(backend.requests().toString().contains("\"ssid\":\"HomeNet7\""));
    }

    /** A short password is refused on the form, a spot too close to a hotspot by the server. */
    @Test public void addingRefusesShortPasswordsAndSpotsTooClose() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        // 52.52051, 13.40951 is about 1.3 m from CafeMitte at 52.5205, 13.4095 (0.00001° of
        // latitude is about 1.1 m, of longitude about 0.7 m at this latitude), so the server
        // refuses it as too close.
        onWifi("NeighbourNet", 52.52051, 13.40951);
        AddHotspotActivity add = Robolectric.buildActivity(AddHotspotActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.password_et)).setText("short");
        add.findViewById(R.id.button).performClick();
        // The five-character "short" is refused on the form itself, in the same error view the
        // server's refusal uses later.
        assertEquals(app.getString(R.string.error_wrong_password), text(add, R.id.error_tv));
        ((TextView) add.findViewById(R.id.password_et)).setText("long-enough");
        add.findViewById(R.id.button).performClick();
        // Only a password that passes the form's check reaches the server, whose answer arrives
        // asynchronously.
        settle(() -> text(add, R.id.error_tv).equals(app.getString(R.string.error_hotspot_too_close)));
        // A refused hotspot leaves the form open for another try.
        assertFalse(add.isFinishing());
    }
}
