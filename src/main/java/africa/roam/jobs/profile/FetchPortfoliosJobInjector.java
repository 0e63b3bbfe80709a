/*
 * Dagger members injector for ProfileDataJob that fills its apiService, profileStore and
 * sessionManager fields from ProfileApi, ProfileStore and ApiSessionStore providers. The static
 * create method and the constructor take the three providers in the same order.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchPortfoliosJobInjector implements MembersInjector<ProfileDataJob> {
  private final Provider<ProfileApi> apiProvider;

  private final Provider<ProfileStore> profileProvider;

  private final Provider<ApiSessionStore> cacheProvider;

  public FetchPortfoliosJobInjector(Provider<ProfileApi> apiProvider,
      Provider<ProfileStore> profileProvider,
      Provider<ApiSessionStore> cacheProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<ProfileDataJob> create(
      Provider<ProfileApi> apiProvider, Provider<ProfileStore> profileProvider, Provider<ApiSessionStore> cacheProvider) {
    return new FetchPortfoliosJobInjector(apiProvider, profileProvider, cacheProvider);
  }

  @Override
  public void injectMembers(ProfileDataJob instance) {
    // A null instance throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names differ from provider names: apiProvider feeds apiService, profileProvider feeds
    // profileStore, and the ApiSessionStore from cacheProvider goes into sessionManager.
    instance.apiService = apiProvider.get();
    instance.profileStore = profileProvider.get();
    instance.sessionManager = cacheProvider.get();
  }
}
