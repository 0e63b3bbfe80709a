/*
 * Dagger members injector for FetchProfileJob that sets api from a ProfileApi provider and
 * profileService from a ProfileStore provider, the two fields doWork reads.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchProfileJobInjector implements MembersInjector<FetchProfileJob> {
  private final Provider<ProfileApi> apiProvider;

  private final Provider<ProfileStore> profileProvider;

  public FetchProfileJobInjector(Provider<ProfileApi> apiProvider,
      Provider<ProfileStore> profileProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<FetchProfileJob> create(Provider<ProfileApi> apiProvider,
      Provider<ProfileStore> profileProvider) {
    return new FetchProfileJobInjector(apiProvider, profileProvider);
  }

  @Override
  public void injectMembers(FetchProfileJob instance) {
    // Null jobs are rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private in FetchProfileJob, which lets this injector in the same
    // package assign them directly.
    instance.api = apiProvider.get();
    instance.profileService = profileProvider.get();
  }
}
