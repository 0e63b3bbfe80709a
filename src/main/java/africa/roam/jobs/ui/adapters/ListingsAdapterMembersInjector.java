/*
 * Dagger members injector for ListingsAdapter. It holds four providers, and in injectMembers it
 * fills listingRepository, jobsRepository, alertsRepository and navigator in that order, each from
 * its own provider. ListingsAdapter.createHolder passes jobsRepository and alertsRepository on to
 * every row holder, so this injection has to run before the adapter creates any holder.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;

import app.analytics.CompositeTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingsAdapterMembersInjector implements MembersInjector<ListingsAdapter> {
  private final Provider<RemoteConfig> listingRepositoryProvider;

  private final Provider<ApiSessionStore> jobsRepositoryProvider;

  private final Provider<ProfileStore> alertsRepositoryProvider;

  private final Provider<CompositeTracker> navigatorProvider;

  /**
   * Each provider is only stored here; values are fetched later, in injectMembers.
   */
  public ListingsAdapterMembersInjector(
      Provider<RemoteConfig> listingRepositoryProvider,
      Provider<ApiSessionStore> jobsRepositoryProvider,
      Provider<ProfileStore> alertsRepositoryProvider,
      Provider<CompositeTracker> navigatorProvider) {
    this.listingRepositoryProvider = listingRepositoryProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ListingsAdapter> create(
      Provider<RemoteConfig> listingRepositoryProvider,
      Provider<ApiSessionStore> jobsRepositoryProvider,
      Provider<ProfileStore> alertsRepositoryProvider,
      Provider<CompositeTracker> navigatorProvider) {
    return new ListingsAdapterMembersInjector(
        listingRepositoryProvider, jobsRepositoryProvider, alertsRepositoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ListingsAdapter instance) {
    // Throws before touching any provider, so a null instance leaves every provider unread.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.listingRepository = listingRepositoryProvider.get();
    instance.jobsRepository = jobsRepositoryProvider.get();
    instance.alertsRepository = alertsRepositoryProvider.get();
    instance.navigator = navigatorProvider.get();
  }

}
