/*
 * Dagger members injector for EnquiryAdapter. It is built from three providers, directly or
 * through create. Each injectMembers call reads one value from each provider and writes them into
 * the adapter's listingRepository, jobsRepository and navigator fields, in that order.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.RemoteConfig;

import app.analytics.CompositeTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryAdapterMembersInjector implements MembersInjector<EnquiryAdapter> {
  private final Provider<RemoteConfig> listingRepositoryProvider;

  private final Provider<ApiSessionStore> jobsRepositoryProvider;

  private final Provider<CompositeTracker> navigatorProvider;

  public EnquiryAdapterMembersInjector(
      Provider<RemoteConfig> listingRepositoryProvider,
      Provider<ApiSessionStore> jobsRepositoryProvider,
      Provider<CompositeTracker> navigatorProvider) {
    this.listingRepositoryProvider = listingRepositoryProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<EnquiryAdapter> create(
      Provider<RemoteConfig> listingRepositoryProvider,
      Provider<ApiSessionStore> jobsRepositoryProvider,
      Provider<CompositeTracker> navigatorProvider) {
    return new EnquiryAdapterMembersInjector(
        listingRepositoryProvider, jobsRepositoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(EnquiryAdapter instance) {
    // A null adapter is rejected before any provider is read, so no field gets set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.listingRepository = listingRepositoryProvider.get();
    instance.jobsRepository = jobsRepositoryProvider.get();
    instance.navigator = navigatorProvider.get();
  }

}
