package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Implements Dagger's MembersInjector for FetchFilteredListingsJob by setting its apiService and
 * repository fields from an ApiService provider and an ApiSessionStore provider.
 */
public final class SignUpTaskInjector implements dagger.MembersInjector<FetchFilteredListingsJob> {
  private final javax.inject.Provider<ApiService> jobsApiProvider;

  private final javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider;

  public SignUpTaskInjector(
      javax.inject.Provider<ApiService> jobsApiProvider,
      javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
    this.jobsApiProvider = jobsApiProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  /**
   * Static factory that takes the same provider pair as the constructor.
   */
  public static dagger.MembersInjector<FetchFilteredListingsJob> create(
      javax.inject.Provider<ApiService> jobsApiProvider,
      javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
    return new SignUpTaskInjector(jobsApiProvider, jobsRepositoryProvider);
  }

  @Override
  public void injectMembers(FetchFilteredListingsJob instance) {
    // A null target fails with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched from the providers on every injection, in this order.
    instance.apiService = jobsApiProvider.get();
    instance.repository = jobsRepositoryProvider.get();
  }
}
