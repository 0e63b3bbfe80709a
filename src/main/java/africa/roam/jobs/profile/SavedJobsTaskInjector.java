package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Member injector for SavedJobsTask. It fills jobsApi and jobsRepository, both read in r(), from
 * their providers.
 */
public final class SavedJobsTaskInjector implements c.a_2<SavedJobsTask> {
  private final d.a.a_2<ApiService> jobsApiProvider;

  private final d.a.a_2<ApiSessionStore> jobsRepositoryProvider;

  public SavedJobsTaskInjector(
      d.a.a_2<ApiService> jobsApiProvider,
      d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
    this.jobsApiProvider = jobsApiProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  public static c.a_2<SavedJobsTask> create(
      d.a.a_2<ApiService> jobsApiProvider,
      d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
    return new SavedJobsTaskInjector(jobsApiProvider, jobsRepositoryProvider);
  }

  @Override
  public void a(SavedJobsTask instance) {
    // A null target throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobsApi = jobsApiProvider.get();
    instance.jobsRepository = jobsRepositoryProvider.get();
  }
}
