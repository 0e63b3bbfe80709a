package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Injects into FetchFilteredListingsJob, not SignUpTask. It fills apiService and repository from
 * the two providers.
 */
public final class SignUpTaskInjector implements c.a_2<FetchFilteredListingsJob> {
  private final d.a.a_2<ApiService> jobsApiProvider;

  private final d.a.a_2<ApiSessionStore> jobsRepositoryProvider;

  public SignUpTaskInjector(
      d.a.a_2<ApiService> jobsApiProvider,
      d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
    this.jobsApiProvider = jobsApiProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  public static c.a_2<FetchFilteredListingsJob> create(
      d.a.a_2<ApiService> jobsApiProvider,
      d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
    return new SignUpTaskInjector(jobsApiProvider, jobsRepositoryProvider);
  }

  @Override
  public void a(FetchFilteredListingsJob instance) {
    // A null target throws before either provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = jobsApiProvider.get();
    instance.repository = jobsRepositoryProvider.get();
  }
}
