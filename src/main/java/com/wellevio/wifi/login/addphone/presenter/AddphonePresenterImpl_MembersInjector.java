/*
 * Dagger members injector for AddphonePresenterImpl. create wraps the three providers, and
 * injectMembers takes one instance from each and writes it into the presenter's package-private
 * fields. Whether each field gets a shared object or a new one is left to its provider.
 */
package com.wellevio.wifi.login.addphone.presenter;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AddphonePresenterImpl's injected fields from their providers.
 */
public final class AddphonePresenterImpl_MembersInjector implements MembersInjector<AddphonePresenterImpl> {
  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<CredentialsHelper> credentialsHelperProvider;

  private final Provider<Api> apiProvider;

  public AddphonePresenterImpl_MembersInjector(
      Provider<LoginHelper> loginHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<Api> apiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on its first get.
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AddphonePresenterImpl> create(
      Provider<LoginHelper> loginHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<Api> apiProvider) {
    return new AddphonePresenterImpl_MembersInjector(loginHelperProvider, credentialsHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(AddphonePresenterImpl instance) {
    // A null presenter fails here with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginHelper = loginHelperProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
