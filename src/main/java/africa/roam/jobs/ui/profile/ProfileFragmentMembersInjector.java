/*
 * Dagger members injector for ProfileFragment that sets profileRepository from the ApiSessionStore
 * provider and loadingController from the ProfileStore provider, calling each provider once per
 * injectMembers call.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

public final class ProfileFragmentMembersInjector implements dagger.MembersInjector<ProfileFragment> {
  private final javax.inject.Provider<ApiSessionStore> repositoryProvider;

  private final javax.inject.Provider<ProfileStore> loadingProvider;

  public ProfileFragmentMembersInjector(
      javax.inject.Provider<ApiSessionStore> repositoryProvider, javax.inject.Provider<ProfileStore> loadingProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loadingProvider = loadingProvider;
  }

  public static dagger.MembersInjector<ProfileFragment> create(
      javax.inject.Provider<ApiSessionStore> repositoryProvider, javax.inject.Provider<ProfileStore> loadingProvider) {
    return new ProfileFragmentMembersInjector(repositoryProvider, loadingProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment fails before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider names differ from field names: repositoryProvider feeds profileRepository and
    // loadingProvider feeds loadingController.
    instance.profileRepository = repositoryProvider.get();
    instance.loadingController = loadingProvider.get();
  }
}
