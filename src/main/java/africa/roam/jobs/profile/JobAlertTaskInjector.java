package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

public final class JobAlertTaskInjector implements dagger.MembersInjector<JobAlertTask> {
    /**
     * Dagger Provider for the ApiService that injectMembers places in the task's jobsApi field.
     */
    private final javax.inject.Provider<ApiService> jobsApiProvider;

    /**
     * Dagger Provider for the ApiSessionStore that injectMembers places in the task's
     * jobsRepository field.
     */
    private final javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider;

    public JobAlertTaskInjector(
            javax.inject.Provider<ApiService> jobsApiProvider,
            javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
        this.jobsApiProvider = jobsApiProvider;
        this.jobsRepositoryProvider = jobsRepositoryProvider;
    }

    /**
     * Static factory that takes the same provider pair as the constructor.
     */
    public static dagger.MembersInjector<JobAlertTask> create(
            javax.inject.Provider<ApiService> jobsApiProvider,
            javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
        return new JobAlertTaskInjector(jobsApiProvider, jobsRepositoryProvider);
    }

    @Override
    public void injectMembers(JobAlertTask instance) {
        // A null task fails with NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on both providers for every task injected.
        instance.jobsApi = jobsApiProvider.get();
        instance.jobsRepository = jobsRepositoryProvider.get();
    }
}
