/*
 * Dagger members injector that sets the api field of a SavePortfoliosJob from a ProfileApi
 * provider; create wraps the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavePortfoliosJobInjector implements MembersInjector<SavePortfoliosJob> {
  private final Provider<ProfileApi> apiProvider;

  public SavePortfoliosJobInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SavePortfoliosJob> create(Provider<ProfileApi> apiProvider) {
    return new SavePortfoliosJobInjector(apiProvider);
  }

  @Override
  public void injectMembers(SavePortfoliosJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider lookup happens on each injection, so the provider's scope decides whether
    // jobs share one ProfileApi.
    instance.api = apiProvider.get();
  }
}
