/*
 * Dagger members injector for FetchListingJob that sets both injected fields: listingApi from an
 * ApiService provider and listingCache from an ApiSessionStore provider.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchListingJobInjector implements MembersInjector<FetchListingJob> {
  private final Provider<ApiService> listingProvider;

  private final Provider<ApiSessionStore> cacheProvider;

  public FetchListingJobInjector(Provider<ApiService> listingProvider,
      Provider<ApiSessionStore> cacheProvider) {
    this.listingProvider = listingProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<FetchListingJob> create(
      Provider<ApiService> listingProvider, Provider<ApiSessionStore> cacheProvider) {
    return new FetchListingJobInjector(listingProvider, cacheProvider);
  }

  @Override
  public void injectMembers(FetchListingJob instance) {
    // A null job fails fast with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection; the two assignments are independent of
    // each other.
    instance.listingApi = listingProvider.get();
    instance.listingCache = cacheProvider.get();
  }
}
