/*
 * Fills the four @Inject fields of a PurchasePresenterImpl from providers. The constructor, or
 * create, stores one provider per field, and injectMembers asks each provider for a value and
 * writes it straight into the instance.
 */
package com.wellevio.wifi.purchase.presenter;

import android.content.Context;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchasePresenterImpl_MembersInjector implements MembersInjector<PurchasePresenterImpl> {
  private final Provider<CredentialsHelper> credentialsHelperProvider;
  private final Provider<LoginHelper> loginHelperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Api> apiProvider;

  public PurchasePresenterImpl_MembersInjector(
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Context> contextProvider,
      Provider<Api> apiProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get().
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PurchasePresenterImpl> create(
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Context> contextProvider,
      Provider<Api> apiProvider) {
    return new PurchasePresenterImpl_MembersInjector(
        credentialsHelperProvider, loginHelperProvider, contextProvider, apiProvider);
  }

  @Override
  public void injectMembers(PurchasePresenterImpl instance) {
    // A null target is rejected up front, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether instances are shared depends on each provider's
    // own scoping.
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.context = contextProvider.get();
    instance.api = apiProvider.get();
  }
}
