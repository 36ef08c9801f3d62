/*
 * Declares the screen operations the add-hotspot presenter can drive: progress, network name,
 * field clearing, messages by resource id, success and button enabling.
 */
package com.wellevio.wifi.addhotspot.view;

import com.arellomobile.mvp.MvpView;

public interface AddHotspotView extends MvpView {

  void showProgress();

  void hideProgress();

  void showSsid(String currentNet);

  void clearSsid();

  void clearPassword();

  void showMessage(int resId);

  void clearMessage();

  void success();

  void enableButton();

  void disableButton();
}
