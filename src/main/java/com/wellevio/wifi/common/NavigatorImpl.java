/*
 * Opens the app's screens from one host activity, which it holds through a weak reference so the
 * navigator does not keep a finished activity alive. Every method fetches the activity first and
 * does nothing if it has been collected or destroy has cleared the reference. Each target screen
 * supplies its own start intent. reRunDispatcher and goAddPhone also finish the host, so going
 * back does not return to it.
 */
package com.wellevio.wifi.common;

import android.app.Activity;
import android.content.Context;

import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.addhotspot.view.AddHotspotActivity;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoActivity;
import com.wellevio.wifi.login.addphone.view.AddphoneActivity;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mylist.view.MyListActivity;
import com.wellevio.wifi.offer.view.HotspotOffersActivity;
import com.wellevio.wifi.points.view.PointsActivity;
import com.wellevio.wifi.profile.activity.EditProfileActivity;
import com.wellevio.wifi.profile.activity.ProfileActivity;

import java.lang.ref.WeakReference;

public class NavigatorImpl implements Navigator {

  /**
   * Weak so that a navigator outliving its activity does not hold that activity in memory; get
   * returns null once the reference is cleared or collected.
   */
  private WeakReference<Activity> activityRef;
  private final Context context;

  public NavigatorImpl(Activity activity) {
    activityRef = new WeakReference<>(activity);
    // The application context is taken here rather than the activity, so this field does not tie
    // the navigator to one screen's lifetime.
    this.context = activity.getApplicationContext();
  }

  @Override
  public void goHotspotsView() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(MyListActivity.getStartIntent(activity));
    }
  }

  @Override
  public void goPointsView() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(PointsActivity.getInvokeIntent(activity));
    }
  }

  @Override
  public void goViewProfile() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(ProfileActivity.getStartIntent(activity));
    }
  }


  @Override
  public void goEditProfile() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(EditProfileActivity.getStartIntent(activity));
    }
  }

  @Override
  public void reRunDispatcher() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(DispatcherActivity.getStartIntent(activity));
      // Finishing after starting the dispatcher removes the current screen from the back stack.
      activity.finish();
    }
  }

  @Override
  public void goHotspotInfo(WiFiNetworkMarker hotspot) {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(HotspotInfoActivity.getStartIntent(activity, hotspot));
    }
  }

  @Override
  public void goHotspotOffers(WiFiNetworkMarker hotspot) {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(HotspotOffersActivity.getStartIntent(activity, hotspot));
    }
  }

  @Override
  public void goAddHotspot() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(AddHotspotActivity.getStartIntent(activity));
    }
  }

  @Override
  public void goAddPhone() {
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.startActivity(AddphoneActivity.getStartIntent(activity));
      activity.finish();
    }
  }

  @Override
  public void destroy() {
    // After this, every navigation call finds a null activity and silently does nothing.
    activityRef.clear();
  }
}
