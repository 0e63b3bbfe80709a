package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

/**
 * Member injector for FetchEducationsRefreshJob. Each a(...) call sets apiService from a fresh
 * provider.get().
 */
public final class ProfileTaskInjector implements c.a_2<FetchEducationsRefreshJob> {
  private final d.a.a_2<ProfileApi> provider;

  public ProfileTaskInjector(d.a.a_2<ProfileApi> provider) {
    this.provider = provider;
  }

  public static c.a_2<FetchEducationsRefreshJob> create(d.a.a_2<ProfileApi> provider) {
    return new ProfileTaskInjector(provider);
  }

  @Override
  public void a(FetchEducationsRefreshJob instance) {
    // A null target throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }
}
