/*
 * Sets the loginHelper field of a MyFirebaseInstanceIDService from a Provider, taking a fresh
 * value from the provider at each injectMembers call.
 */
package com.wellevio.wifi.gcm;

import com.wellevio.wifi.connectivity.LoginHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIDService_MembersInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<LoginHelper> loginHelperProvider;

  public MyFirebaseInstanceIDService_MembersInjector(Provider<LoginHelper> loginHelperProvider) {  
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(Provider<LoginHelper> loginHelperProvider) {  
      return new MyFirebaseInstanceIDService_MembersInjector(loginHelperProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field has no access modifier in the service, which lets this class in the same package
    // assign it directly.
    instance.loginHelper = loginHelperProvider.get();
  }
}
