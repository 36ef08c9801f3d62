/*
 * Fills the four injected fields of a StripePaymentActivity from Dagger providers. The constructor
 * and the static create method only store the providers. injectMembers later asks each provider
 * for a value and assigns it straight to the activity's fields, so the activity must already
 * exist.
 */
package com.wellevio.wifi.activity;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StripePaymentActivity_MembersInjector implements MembersInjector<StripePaymentActivity> {
  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<CredentialsHelper> credentialsHelperProvider;

  private final Provider<Api> apiProvider;

  private final Provider<Boolean> isDebugForPaymentProvider;

  public StripePaymentActivity_MembersInjector(
      Provider<LoginHelper> loginHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<Api> apiProvider,
      Provider<Boolean> isDebugForPaymentProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at the first injectMembers call.
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert isDebugForPaymentProvider != null;
    this.isDebugForPaymentProvider = isDebugForPaymentProvider;
  }

  public static MembersInjector<StripePaymentActivity> create(
      Provider<LoginHelper> loginHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<Api> apiProvider,
      Provider<Boolean> isDebugForPaymentProvider) {
    return new StripePaymentActivity_MembersInjector(
        loginHelperProvider, credentialsHelperProvider, apiProvider, isDebugForPaymentProvider);
  }

  @Override
  public void injectMembers(StripePaymentActivity instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every provider for each injection. Whether the same instance comes back
    // each time depends on how each provider is scoped.
    instance.loginHelper = loginHelperProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.api = apiProvider.get();
    instance.isDebugForPayment = isDebugForPaymentProvider.get();
  }
}
