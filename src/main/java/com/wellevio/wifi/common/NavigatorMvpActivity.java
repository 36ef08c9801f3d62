/*
 * Base activity that creates a navigator bound to itself in onCreate and releases it in onDestroy,
 * so subclasses can navigate between those two calls.
 */
package com.wellevio.wifi.common;

import android.os.Bundle;

import com.arellomobile.mvp.MvpAppCompatActivity;

public abstract class NavigatorMvpActivity extends MvpAppCompatActivity {

  protected Navigator navigator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    navigator = new NavigatorImpl(this);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    navigator.destroy();
  }
}
