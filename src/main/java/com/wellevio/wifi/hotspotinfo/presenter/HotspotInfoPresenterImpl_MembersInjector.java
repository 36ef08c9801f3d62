/*
 * Fills the two injected fields of HotspotInfoPresenterImpl from providers captured at
 * construction. create is the factory entry, and injectMembers pulls a value from each provider on
 * every call.
 */
package com.wellevio.wifi.hotspotinfo.presenter;

import android.content.Context;

import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotspotInfoPresenterImpl_MembersInjector implements MembersInjector<HotspotInfoPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<WiFiRulesDataBaseHelper> wifiRulesProvider;

  public HotspotInfoPresenterImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<WiFiRulesDataBaseHelper> wifiRulesProvider) {  
    // These asserts fire only when the JVM runs with assertions enabled; otherwise a null provider
    // surfaces later, in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert wifiRulesProvider != null;
    this.wifiRulesProvider = wifiRulesProvider;
  }

  public static MembersInjector<HotspotInfoPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<WiFiRulesDataBaseHelper> wifiRulesProvider) {  
      return new HotspotInfoPresenterImpl_MembersInjector(contextProvider, wifiRulesProvider);
  }

  @Override
  public void injectMembers(HotspotInfoPresenterImpl instance) {  
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's fields are package-private so that this class, which is in the same package,
    // can assign them directly.
    instance.context = contextProvider.get();    
    instance.wifiRules = wifiRulesProvider.get();
  }
}
