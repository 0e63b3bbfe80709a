package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Member injector for JobAlertTask. It fills the package-private jobsApi and jobsRepository
 * fields, which that task reads in r().
 */
public final class JobAlertTaskInjector implements c.a_2<JobAlertTask> {
    private final d.a.a_2<ApiService> jobsApiProvider;

    private final d.a.a_2<ApiSessionStore> jobsRepositoryProvider;

    public JobAlertTaskInjector(
            d.a.a_2<ApiService> jobsApiProvider,
            d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
        this.jobsApiProvider = jobsApiProvider;
        this.jobsRepositoryProvider = jobsRepositoryProvider;
    }

    public static c.a_2<JobAlertTask> create(
            d.a.a_2<ApiService> jobsApiProvider,
            d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
        return new JobAlertTaskInjector(jobsApiProvider, jobsRepositoryProvider);
    }

    @Override
    public void a(JobAlertTask instance) {
        // A null target throws before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.jobsApi = jobsApiProvider.get();
        instance.jobsRepository = jobsRepositoryProvider.get();
    }
}
