package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

import javax.inject.Provider;

/**
 * Member injector for FetchNextPageJob: fills apiService and repository.
 */
public final class FetchNextPageJobInjector implements dagger.MembersInjector<FetchNextPageJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiSessionStore> repositoryProvider;

  public FetchNextPageJobInjector(
      Provider<ApiService> apiServiceProvider, Provider<ApiSessionStore> repositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<FetchNextPageJob> create(
      Provider<ApiService> apiServiceProvider, Provider<ApiSessionStore> repositoryProvider) {
    return new FetchNextPageJobInjector(apiServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(FetchNextPageJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
