/*
 * Dagger members injector that sets the api field of an UpdateLanguagesJob from a ProfileApi
 * provider; create wraps the constructor.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateLanguagesJobInjector implements MembersInjector<UpdateLanguagesJob> {
  private final Provider<ProfileApi> apiProvider;

  public UpdateLanguagesJobInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UpdateLanguagesJob> create(Provider<ProfileApi> apiProvider) {
    return new UpdateLanguagesJobInjector(apiProvider);
  }

  @Override
  public void injectMembers(UpdateLanguagesJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so sharing of the ProfileApi instance depends on
    // the provider's scope.
    instance.api = apiProvider.get();
  }
}
