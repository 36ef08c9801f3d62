/*
 * Sets the invitesHelper, securePref and loginHelper fields of a given DispatcherActivity, taking
 * one value from each provider per injectMembers call, in that order.
 */
package com.wellevio.wifi.activity;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.invite.InvitesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of a DispatcherActivity from their providers.
 */
public final class DispatcherActivity_MembersInjector implements MembersInjector<DispatcherActivity> {
  private final Provider<InvitesHelper> invitesHelperProvider;

  private final Provider<SecurePrefsInstance> securePrefProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  /**
   * Keeps the three providers rather than their values, so each injection asks them again, and
   * scoping is left to the providers.
   */
  public DispatcherActivity_MembersInjector(
      Provider<InvitesHelper> invitesHelperProvider,
      Provider<SecurePrefsInstance> securePrefProvider,
      Provider<LoginHelper> loginHelperProvider) {
    // These asserts only take effect when assertions are enabled; otherwise a null provider is
    // stored as given.
    assert invitesHelperProvider != null;
    this.invitesHelperProvider = invitesHelperProvider;
    assert securePrefProvider != null;
    this.securePrefProvider = securePrefProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
  }

  public static MembersInjector<DispatcherActivity> create(
      Provider<InvitesHelper> invitesHelperProvider,
      Provider<SecurePrefsInstance> securePrefProvider,
      Provider<LoginHelper> loginHelperProvider) {
    return new DispatcherActivity_MembersInjector(invitesHelperProvider, securePrefProvider, loginHelperProvider);
  }

  @Override
  public void injectMembers(DispatcherActivity instance) {
    // A null activity fails at once with this message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target fields are package-private, which lets this class, in the same package, write
    // them directly.
    instance.invitesHelper = invitesHelperProvider.get();
    instance.securePref = securePrefProvider.get();
    instance.loginHelper = loginHelperProvider.get();
  }
}
