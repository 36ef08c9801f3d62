/*
 * Supplies Dagger's InvitesHelper binding. create keeps the module with Context and
 * SharedPreferencesHelper providers, and get resolves both and passes them to
 * provideInvitesHelper.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.invite.InvitesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideInvitesHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideInvitesHelperFactory implements Factory<InvitesHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvideInvitesHelperFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // Only checked with assertions enabled; otherwise a null argument surfaces later as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public InvitesHelper get() {
    // The Context is resolved before the SharedPreferencesHelper, and a failure in either stops
    // the call. A null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideInvitesHelper(contextProvider.get(), sharedPreferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvitesHelper> create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvideInvitesHelperFactory(module, contextProvider, sharedPreferencesHelperProvider);
  }
}
