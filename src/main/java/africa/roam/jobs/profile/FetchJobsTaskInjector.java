package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Member injector for FetchTopListingsJob. It fills apiService and repository, each from its own
 * provider.
 */
public final class FetchJobsTaskInjector implements c.a_2<FetchTopListingsJob> {
  private final d.a.a_2<ApiService> jobsApiProvider;

  private final d.a.a_2<ApiSessionStore> jobsRepositoryProvider;

  public FetchJobsTaskInjector(
      d.a.a_2<ApiService> jobsApiProvider,
      d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
    this.jobsApiProvider = jobsApiProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  public static c.a_2<FetchTopListingsJob> create(
      d.a.a_2<ApiService> jobsApiProvider,
      d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
    return new FetchJobsTaskInjector(jobsApiProvider, jobsRepositoryProvider);
  }

  @Override
  public void a(FetchTopListingsJob instance) {
    // A null target throws before either provider is asked for a value, so a failed call leaves no
    // half-filled job.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = jobsApiProvider.get();
    instance.repository = jobsRepositoryProvider.get();
  }
}
