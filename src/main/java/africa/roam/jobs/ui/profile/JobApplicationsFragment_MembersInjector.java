package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

/**
 * Fills JobApplicationsFragment.session, calling sessionProvider.get() once per injected instance.
 */
public final class JobApplicationsFragment_MembersInjector implements c.a_2<JobApplicationsFragment> {
  private final d.a.a_2<ApiSessionStore> sessionProvider;

  public JobApplicationsFragment_MembersInjector(d.a.a_2<ApiSessionStore> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static c.a_2<JobApplicationsFragment> create(d.a.a_2<ApiSessionStore> sessionProvider) {
    return new JobApplicationsFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void a(JobApplicationsFragment instance) {
    // A null instance fails here with a clear message instead of at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
