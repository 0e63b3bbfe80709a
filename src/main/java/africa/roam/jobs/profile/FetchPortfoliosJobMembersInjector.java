/*
 * Dagger members injector that sets the api field of a FetchPortfoliosJob from a ProfileApi
 * provider; create wraps the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchPortfoliosJobMembersInjector implements MembersInjector<FetchPortfoliosJob> {
  private final Provider<ProfileApi> apiProvider;

  public FetchPortfoliosJobMembersInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FetchPortfoliosJob> create(Provider<ProfileApi> apiProvider) {
    return new FetchPortfoliosJobMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FetchPortfoliosJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so the instance each job gets depends on how that
    // provider is scoped.
    instance.api = apiProvider.get();
  }
}
