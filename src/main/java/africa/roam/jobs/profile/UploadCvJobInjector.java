/*
 * Dagger members injector for UploadCvJob that sets api from a ProfileApi provider and profile
 * from a ProfileStore provider, the two fields that doWork and onFailure use.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadCvJobInjector implements MembersInjector<UploadCvJob> {
  private final Provider<ProfileApi> apiProvider;

  private final Provider<ProfileStore> profileProvider;

  public UploadCvJobInjector(Provider<ProfileApi> apiProvider,
      Provider<ProfileStore> profileProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<UploadCvJob> create(Provider<ProfileApi> apiProvider,
      Provider<ProfileStore> profileProvider) {
    return new UploadCvJobInjector(apiProvider, profileProvider);
  }

  @Override
  public void injectMembers(UploadCvJob instance) {
    if (instance == null) {
      // A null job throws before either provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again; their scoping decides whether jobs share
    // instances.
    instance.api = apiProvider.get();
    instance.profile = profileProvider.get();
  }
}
