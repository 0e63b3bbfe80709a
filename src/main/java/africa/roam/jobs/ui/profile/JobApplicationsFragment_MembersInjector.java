/*
 * Dagger members injector that assigns the fragment's package-private session field from a
 * provider each time injectMembers is called.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

public final class JobApplicationsFragment_MembersInjector implements dagger.MembersInjector<JobApplicationsFragment> {
  private final javax.inject.Provider<ApiSessionStore> sessionProvider;

  public JobApplicationsFragment_MembersInjector(javax.inject.Provider<ApiSessionStore> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<JobApplicationsFragment> create(javax.inject.Provider<ApiSessionStore> sessionProvider) {
    return new JobApplicationsFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(JobApplicationsFragment instance) {
    // A null instance fails at once with a NullPointerException rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider decides whether each injection gets a new or a shared ApiSessionStore.
    instance.session = sessionProvider.get();
  }
}
