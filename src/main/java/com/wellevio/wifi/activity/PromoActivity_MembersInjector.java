package com.wellevio.wifi.activity;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of a PromoActivity from their providers.
 */
public final class PromoActivity_MembersInjector implements MembersInjector<PromoActivity> {
  private final Provider<CredentialsHelper> credentialsHelperProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<Api> apiProvider;

  /**
   * One provider per injected field of PromoActivity.
   */
  public PromoActivity_MembersInjector(
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Api> apiProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider fails in
    // injectMembers.
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PromoActivity> create(
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Api> apiProvider) {
    return new PromoActivity_MembersInjector(credentialsHelperProvider, loginHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(PromoActivity instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the provider's current answer. Re-injecting replaces all three fields.
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
