/*
 * Dagger members injector that sets the api field of a FetchLanguagesJob from a ProfileApi
 * provider; create wraps the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchLanguagesJobInjector implements MembersInjector<FetchLanguagesJob> {
  private final Provider<ProfileApi> apiProvider;

  public FetchLanguagesJobInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FetchLanguagesJob> create(Provider<ProfileApi> apiProvider) {
    return new FetchLanguagesJobInjector(apiProvider);
  }

  @Override
  public void injectMembers(FetchLanguagesJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so its scope decides whether jobs share one
    // ProfileApi.
    instance.api = apiProvider.get();
  }
}
