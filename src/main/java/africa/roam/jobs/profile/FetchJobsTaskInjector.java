/*
 * Implements Dagger's MembersInjector for FetchTopListingsJob by setting its apiService and
 * repository fields from an ApiService provider and an ApiSessionStore provider.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

public final class FetchJobsTaskInjector implements dagger.MembersInjector<FetchTopListingsJob> {
  private final javax.inject.Provider<ApiService> jobsApiProvider;

  private final javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider;

  public FetchJobsTaskInjector(
      javax.inject.Provider<ApiService> jobsApiProvider,
      javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
    this.jobsApiProvider = jobsApiProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  /**
   * Static factory that takes the same provider pair as the constructor.
   */
  public static dagger.MembersInjector<FetchTopListingsJob> create(
      javax.inject.Provider<ApiService> jobsApiProvider,
      javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
    return new FetchJobsTaskInjector(jobsApiProvider, jobsRepositoryProvider);
  }

  @Override
  public void injectMembers(FetchTopListingsJob instance) {
    // A null target fails with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from each provider on every injection, and the two are assigned in this
    // order.
    instance.apiService = jobsApiProvider.get();
    instance.repository = jobsRepositoryProvider.get();
  }
}
