/*
 * Dagger members injector for LoginPromptDialog. It keeps a provider of ApiSessionStore and, on
 * injectMembers, sets the dialog's apiSessionStore field from it. create wraps the provider in a
 * new injector. A null dialog throws NullPointerException before any assignment happens.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPromptDialog_MembersInjector
    implements MembersInjector<LoginPromptDialog> {
  private final Provider<ApiSessionStore> apiSessionStoreProvider;

  public LoginPromptDialog_MembersInjector(
      Provider<ApiSessionStore> apiSessionStoreProvider) {
    this.apiSessionStoreProvider = apiSessionStoreProvider;
  }

  public static MembersInjector<LoginPromptDialog> create(
      Provider<ApiSessionStore> apiSessionStoreProvider) {
    return new LoginPromptDialog_MembersInjector(apiSessionStoreProvider);
  }

  @Override
  public void injectMembers(LoginPromptDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiSessionStore = apiSessionStoreProvider.get();
  }
}
