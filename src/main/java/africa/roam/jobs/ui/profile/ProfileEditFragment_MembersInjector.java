/*
 * Sets ProfileEditFragment's presenter field from a Provider of ApiSessionStore. Each
 * injectMembers call rejects a null fragment and then asks the provider for a value.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditFragment_MembersInjector implements MembersInjector<ProfileEditFragment> {
  private final Provider<ApiSessionStore> serviceProvider;

  public ProfileEditFragment_MembersInjector(Provider<ApiSessionStore> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProfileEditFragment> create(
      Provider<ApiSessionStore> serviceProvider) {
    return new ProfileEditFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ProfileEditFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether fragments share one store depends on how the
    // provider is scoped.
    instance.presenter = serviceProvider.get();
  }
}
