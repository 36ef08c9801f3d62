/*
 * Implements Dagger's member injection for TutorialPresenterImpl. create wraps a preferences
 * provider, and injectMembers assigns a value from it to the presenter's package-visible pref
 * field.
 */
package com.wellevio.wifi.tutorial.presenter;

import com.wellevio.wifi.connectivity.SecurePrefsInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialPresenterImpl_MembersInjector implements MembersInjector<TutorialPresenterImpl> {
  private final Provider<SecurePrefsInstance> prefProvider;

  public TutorialPresenterImpl_MembersInjector(Provider<SecurePrefsInstance> prefProvider) {
    assert prefProvider != null;
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<TutorialPresenterImpl> create(
      Provider<SecurePrefsInstance> prefProvider) {
    return new TutorialPresenterImpl_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(TutorialPresenterImpl instance) {
    // Fails at once with a clear message rather than writing the field on a null reference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so whether instances share one preferences object depends
    // on the provider's scope.
    instance.pref = prefProvider.get();
  }
}
