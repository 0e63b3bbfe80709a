/*
 * Dagger members injector that fills the api field of a FetchCertificationsJob from a ProfileApi
 * provider; create and the public constructor build the same thing.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchCertificationsJobInjector implements MembersInjector<FetchCertificationsJob> {
  private final Provider<ProfileApi> apiProvider;

  public FetchCertificationsJobInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FetchCertificationsJob> create(Provider<ProfileApi> apiProvider) {
    return new FetchCertificationsJobInjector(apiProvider);
  }

  @Override
  public void injectMembers(FetchCertificationsJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether jobs share one ProfileApi depends on how that
    // provider is scoped.
    instance.api = apiProvider.get();
  }
}
