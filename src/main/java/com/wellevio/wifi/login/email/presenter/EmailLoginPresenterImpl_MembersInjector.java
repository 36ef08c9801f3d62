/*
 * Fills the injected fields of EmailLoginPresenterImpl from six providers. create or the
 * constructor keeps the providers. Each injectMembers call asks every provider for a value and
 * writes it straight into the presenter's package-visible fields.
 */
package com.wellevio.wifi.login.email.presenter;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.invite.InvitesHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginPresenterImpl_MembersInjector implements MembersInjector<EmailLoginPresenterImpl> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<SharedPreferencesHelper> prefsProvider;

  private final Provider<SecurePrefsInstance> securePrefsProvider;

  private final Provider<InvitesHelper> invitesHelperProvider;

  private final Provider<CredentialsHelper> credentialsHelperProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<Api> apiProvider;

  /**
   * These null checks are Java asserts, so they run only when assertions are enabled. Otherwise a
   * null provider shows up later as a NullPointerException in injectMembers.
   */
  public EmailLoginPresenterImpl_MembersInjector(
      Provider<SharedPreferencesHelper> prefsProvider,
      Provider<SecurePrefsInstance> securePrefsProvider,
      Provider<InvitesHelper> invitesHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Api> apiProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;  
    assert securePrefsProvider != null;
    this.securePrefsProvider = securePrefsProvider;  
    assert invitesHelperProvider != null;
    this.invitesHelperProvider = invitesHelperProvider;  
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;  
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
  }

  /**
   * Static factory that only calls the constructor; the arguments must stay in the constructor's
   * order.
   */
  public static MembersInjector<EmailLoginPresenterImpl> create(
      Provider<SharedPreferencesHelper> prefsProvider,
      Provider<SecurePrefsInstance> securePrefsProvider,
      Provider<InvitesHelper> invitesHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Api> apiProvider) {  
      return new EmailLoginPresenterImpl_MembersInjector(
          prefsProvider, securePrefsProvider, invitesHelperProvider, credentialsHelperProvider, loginHelperProvider, apiProvider);
  }

  /**
   * A null instance is rejected with a NullPointerException. Each call fetches values from the
   * providers again, so whether objects are shared depends on how each provider is bound.
   */
  @Override
  public void injectMembers(EmailLoginPresenterImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.securePrefs = securePrefsProvider.get();
    instance.invitesHelper = invitesHelperProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
