/*
 * Fills the five @Inject fields of a PersonalDataPresenter from providers held since construction,
 * and create is a static factory for the same constructor. injectMembers calls each provider's get
 * once per injection, so whether presenters share a helper, bus or Api instance depends on how
 * those providers are scoped.
 */
package com.wellevio.wifi.profile.presenter;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PersonalDataPresenter_MembersInjector implements MembersInjector<PersonalDataPresenter> {
  private final Provider<SecurePrefsInstance> prefProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<CredentialsHelper> credentialsHelperProvider;

  private final Provider<Api> apiProvider;

  public PersonalDataPresenter_MembersInjector(Provider<SecurePrefsInstance> prefProvider, Provider<EventBus> busProvider, Provider<LoginHelper> loginHelperProvider, Provider<CredentialsHelper> credentialsHelperProvider, Provider<Api> apiProvider) {  
      // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
      // stored and fails later, at injectMembers.
      assert prefProvider != null;
    this.prefProvider = prefProvider;
      assert busProvider != null;
    this.busProvider = busProvider;
      assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
      assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
      assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PersonalDataPresenter> create(Provider<SecurePrefsInstance> prefProvider, Provider<EventBus> busProvider, Provider<LoginHelper> loginHelperProvider, Provider<CredentialsHelper> credentialsHelperProvider, Provider<Api> apiProvider) {  
      return new PersonalDataPresenter_MembersInjector(prefProvider, busProvider, loginHelperProvider, credentialsHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(PersonalDataPresenter instance) {  
    // A null target is rejected before any provider is called, so no provider work happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and a provider that throws leaves the fields after
    // it still null.
    instance.pref = prefProvider.get();
    instance.bus = busProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
