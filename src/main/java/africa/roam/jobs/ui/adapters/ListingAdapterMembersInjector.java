/*
 * Assigns ListingAdapter's four @Inject fields from Dagger Providers. create is a static factory
 * that builds the same injector as the constructor.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;

import app.analytics.CompositeTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingAdapterMembersInjector implements MembersInjector<ListingAdapter> {
  /**
   * Providers are only held here; no values are fetched until injectMembers runs.
   */
  private final Provider<RemoteConfig> configProvider;

  private final Provider<ApiSessionStore> sessionProvider;

  private final Provider<ProfileStore> profileProvider;

  private final Provider<CompositeTracker> settingsProvider;

  public ListingAdapterMembersInjector(
      Provider<RemoteConfig> configProvider,
      Provider<ApiSessionStore> sessionProvider,
      Provider<ProfileStore> profileProvider,
      Provider<CompositeTracker> settingsProvider)
  {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ListingAdapter> create(
      Provider<RemoteConfig> configProvider,
      Provider<ApiSessionStore> sessionProvider,
      Provider<ProfileStore> profileProvider,
      Provider<CompositeTracker> settingsProvider)
  {
    return new ListingAdapterMembersInjector(
        configProvider, sessionProvider, profileProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ListingAdapter instance) {
    // A null target is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Each call asks every provider once, so whether adapters share instances depends on how the
      // providers are scoped.
      instance.config = configProvider.get();
      instance.session = sessionProvider.get();
      instance.profileStore = profileProvider.get();
      instance.settings = settingsProvider.get();
  }

}
