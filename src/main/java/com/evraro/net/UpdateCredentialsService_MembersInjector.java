/*
 * A Dagger members injector that fills the four @Inject fields of UpdateCredentialsService from
 * providers. create and the constructor only store the providers; nothing is resolved until
 * injectMembers calls each provider's get once.
 */
package com.evraro.net;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCredentialsService_MembersInjector implements MembersInjector<UpdateCredentialsService> {
  private final Provider<LoginHelper> loginHelperProvider;
  private final Provider<CredentialsHelper> credentialsHelperProvider;
  private final Provider<SecurePrefsInstance> securePrefProvider;
  private final Provider<Api> apiProvider;

  public UpdateCredentialsService_MembersInjector(
      Provider<LoginHelper> loginHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<SecurePrefsInstance> securePrefProvider,
      Provider<Api> apiProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert securePrefProvider != null;
    this.securePrefProvider = securePrefProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UpdateCredentialsService> create(
      Provider<LoginHelper> loginHelperProvider,
      Provider<CredentialsHelper> credentialsHelperProvider,
      Provider<SecurePrefsInstance> securePrefProvider,
      Provider<Api> apiProvider) {  
      return new UpdateCredentialsService_MembersInjector(
      loginHelperProvider, credentialsHelperProvider, securePrefProvider, apiProvider);
  }

  @Override
  public void injectMembers(UpdateCredentialsService instance) {
    // A null instance throws at once rather than failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which requires them to be non-private and in the same
    // package. Whether instances are shared depends on each provider.
    instance.loginHelper = loginHelperProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.securePref = securePrefProvider.get();
    instance.api = apiProvider.get();
  }
}
