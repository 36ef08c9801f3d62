/*
 * Sets the activity's mainHelper field from a provider on each injectMembers call.
 */
package com.wellevio.wifi.login.email.view;

import com.wellevio.helpers.MainHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginActivity_MembersInjector implements MembersInjector<EmailLoginActivity> {
  private final Provider<MainHelper> mainHelperProvider;

  /**
   * The assert runs only when Java assertions are enabled.
   */
  public EmailLoginActivity_MembersInjector(Provider<MainHelper> mainHelperProvider) {  
    assert mainHelperProvider != null;
    this.mainHelperProvider = mainHelperProvider;
  }

  public static MembersInjector<EmailLoginActivity> create(Provider<MainHelper> mainHelperProvider) {  
      return new EmailLoginActivity_MembersInjector(mainHelperProvider);
  }

  /**
   * A null activity raises a NullPointerException before the provider is asked for a value.
   */
  @Override
  public void injectMembers(EmailLoginActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainHelper = mainHelperProvider.get();
  }
}
