/*
 * Dagger members injector for JobAlertsAdapter. It keeps one provider for ApiSessionStore and one
 * for ProfileStore. injectMembers rejects a null adapter with a NullPointerException, then reads
 * each provider once and assigns jobsRepository, followed by alertsRepository.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobAlertsAdapterMembersInjector implements MembersInjector<JobAlertsAdapter> {
  private final Provider<ApiSessionStore> jobsRepositoryProvider;

  private final Provider<ProfileStore> alertsRepositoryProvider;

  public JobAlertsAdapterMembersInjector(
      Provider<ApiSessionStore> jobsRepositoryProvider,
      Provider<ProfileStore> alertsRepositoryProvider) {
    this.jobsRepositoryProvider = jobsRepositoryProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, exposing the result as the MembersInjector
   * interface.
   */
  public static MembersInjector<JobAlertsAdapter> create(
      Provider<ApiSessionStore> jobsRepositoryProvider,
      Provider<ProfileStore> alertsRepositoryProvider) {
    return new JobAlertsAdapterMembersInjector(jobsRepositoryProvider, alertsRepositoryProvider);
  }

  @Override
  public void injectMembers(JobAlertsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobsRepository = jobsRepositoryProvider.get();
    instance.alertsRepository = alertsRepositoryProvider.get();
  }

}
