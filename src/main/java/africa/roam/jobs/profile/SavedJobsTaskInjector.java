package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Implements Dagger's MembersInjector for SavedJobsTask by copying an ApiService and an
 * ApiSessionStore from its providers into the task's jobsApi and jobsRepository fields.
 */
public final class SavedJobsTaskInjector implements dagger.MembersInjector<SavedJobsTask> {
  private final javax.inject.Provider<ApiService> jobsApiProvider;

  private final javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider;

  public SavedJobsTaskInjector(
      javax.inject.Provider<ApiService> jobsApiProvider,
      javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
    this.jobsApiProvider = jobsApiProvider;
    this.jobsRepositoryProvider = jobsRepositoryProvider;
  }

  /**
   * Static factory that takes the same provider pair as the constructor.
   */
  public static dagger.MembersInjector<SavedJobsTask> create(
      javax.inject.Provider<ApiService> jobsApiProvider,
      javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
    return new SavedJobsTaskInjector(jobsApiProvider, jobsRepositoryProvider);
  }

  @Override
  public void injectMembers(SavedJobsTask instance) {
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every injection.
    instance.jobsApi = jobsApiProvider.get();
    instance.jobsRepository = jobsRepositoryProvider.get();
  }
}
