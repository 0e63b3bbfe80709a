/*
 * Implements Dagger's MembersInjector for CategoriesTask by copying one ApiService and one
 * ApiSessionStore from its providers into the task's package-private jobsApi and jobsRepository
 * fields.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

public final class CategoriesTaskInjector implements dagger.MembersInjector<CategoriesTask> {
    private final javax.inject.Provider<ApiService> jobsApiProvider;

    private final javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider;

    public CategoriesTaskInjector(
            javax.inject.Provider<ApiService> jobsApiProvider,
            javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
        this.jobsApiProvider = jobsApiProvider;
        this.jobsRepositoryProvider = jobsRepositoryProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static dagger.MembersInjector<CategoriesTask> create(
            javax.inject.Provider<ApiService> jobsApiProvider,
            javax.inject.Provider<ApiSessionStore> jobsRepositoryProvider) {
        return new CategoriesTaskInjector(jobsApiProvider, jobsRepositoryProvider);
    }

    @Override
    public void injectMembers(CategoriesTask instance) {
        // A null target fails at once, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call to injectMembers calls get() on both providers, so the provider's scope
        // decides whether tasks share an instance.
        instance.jobsApi = jobsApiProvider.get();
        instance.jobsRepository = jobsRepositoryProvider.get();
    }
}
