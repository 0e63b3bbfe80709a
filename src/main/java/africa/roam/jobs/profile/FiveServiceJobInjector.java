/*
 * Fills five fields of a JobApplyTask from Dagger providers: a profile API, a data service, a
 * profile store, a session store and an Android Context. create is a static factory that forwards
 * to the constructor. injectMembers is the only place the providers are queried.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiveServiceJobInjector implements MembersInjector<JobApplyTask> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ApiService> dataRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    /**
     * This provider supplies an ApiSessionStore, which is assigned to the task's jobsRepository
     * field.
     */
    private final Provider<ApiSessionStore> jobsRepositoryProvider;
    private final Provider<Context> contextProvider;

    /**
     * Arguments map to task fields by position: the first to profileApi, the second to jobsApi,
     * then userRepository, jobsRepository and context.
     */
    public FiveServiceJobInjector(Provider<ProfileApi> apiServiceProvider,
                                  Provider<ApiService> dataRepositoryProvider,
                                  Provider<ProfileStore> userRepositoryProvider,
                                  Provider<ApiSessionStore> jobsRepositoryProvider,
                                  Provider<Context> contextProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.jobsRepositoryProvider = jobsRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<JobApplyTask> create(Provider<ProfileApi> apiServiceProvider,
                                                       Provider<ApiService> dataRepositoryProvider,
                                                       Provider<ProfileStore> userRepositoryProvider,
                                                       Provider<ApiSessionStore> jobsRepositoryProvider,
                                                       Provider<Context> contextProvider) {
        return new FiveServiceJobInjector(apiServiceProvider,
                dataRepositoryProvider,
                userRepositoryProvider,
                jobsRepositoryProvider,
                contextProvider);
    }

    @Override
    public void injectMembers(JobApplyTask instance) {
        // A null task throws before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call reassigns all five fields from the providers at that moment, so a second call
        // replaces references already set.
        instance.profileApi = apiServiceProvider.get();
        instance.jobsApi = dataRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.jobsRepository = jobsRepositoryProvider.get();
        instance.context = contextProvider.get();
    }
}
