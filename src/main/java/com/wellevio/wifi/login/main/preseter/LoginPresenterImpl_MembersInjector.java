/*
 * A Dagger members injector that fills LoginPresenterImpl's five @Inject fields. It keeps one
 * Provider per field. On injectMembers it asks each provider for a value and writes that value
 * straight into the presenter's package-visible field.
 */
package com.wellevio.wifi.login.main.preseter;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.invite.InvitesHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterImpl_MembersInjector implements MembersInjector<LoginPresenterImpl> {
  /**
   * get() is called again on every injectMembers, so the providers decide whether instances are
   * shared; this class does not.
   */
  private final Provider<InvitesHelper> invitesHelperProvider;
  private final Provider<SecurePrefsInstance> securePrefProvider;
  private final Provider<CredentialsHelper> credentialsHelperProvider;
  private final Provider<LoginHelper> loginHelperProvider;
  private final Provider<Api> apiProvider;

  public LoginPresenterImpl_MembersInjector(
      Provider<InvitesHelper> invitesHelperProvider,
      Provider<SecurePrefsInstance> securePrefProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Api> apiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // with a NullPointerException in injectMembers.
    assert invitesHelperProvider != null;
    this.invitesHelperProvider = invitesHelperProvider;
    assert securePrefProvider != null;
    this.securePrefProvider = securePrefProvider;
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * A static factory that returns the same injector the constructor would build.
   */
  public static MembersInjector<LoginPresenterImpl> create(
      Provider<InvitesHelper> invitesHelperProvider,
      Provider<SecurePrefsInstance> securePrefProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<Api> apiProvider) {
    return new LoginPresenterImpl_MembersInjector(
        invitesHelperProvider,
        securePrefProvider,
        credentialsHelperProvider,
        loginHelperProvider,
        apiProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImpl instance) {
    // A null target fails at once with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in a fixed order; if a provider throws, the fields after it stay unset.
    instance.invitesHelper = invitesHelperProvider.get();
    instance.securePref = securePrefProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
