/*
 * Implements Dagger's MembersInjector for FetchEducationsRefreshJob by setting its apiService
 * field from a single ProfileApi provider.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

public final class ProfileTaskInjector implements dagger.MembersInjector<FetchEducationsRefreshJob> {
  private final javax.inject.Provider<ProfileApi> provider;

  public ProfileTaskInjector(javax.inject.Provider<ProfileApi> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<FetchEducationsRefreshJob> create(javax.inject.Provider<ProfileApi> provider) {
    return new ProfileTaskInjector(provider);
  }

  @Override
  public void injectMembers(FetchEducationsRefreshJob instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() happens on each injection, so the provider's scope decides whether instances
    // are shared.
    instance.apiService = provider.get();
  }
}
