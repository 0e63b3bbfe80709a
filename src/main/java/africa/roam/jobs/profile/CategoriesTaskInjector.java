package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;

/**
 * Member injector for CategoriesTask. It fills jobsApi and jobsRepository, which r() uses to fetch
 * and store job alerts.
 */
public final class CategoriesTaskInjector implements c.a_2<CategoriesTask> {
    private final d.a.a_2<ApiService> jobsApiProvider;

    private final d.a.a_2<ApiSessionStore> jobsRepositoryProvider;

    public CategoriesTaskInjector(
            d.a.a_2<ApiService> jobsApiProvider,
            d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
        this.jobsApiProvider = jobsApiProvider;
        this.jobsRepositoryProvider = jobsRepositoryProvider;
    }

    public static c.a_2<CategoriesTask> create(
            d.a.a_2<ApiService> jobsApiProvider,
            d.a.a_2<ApiSessionStore> jobsRepositoryProvider) {
        return new CategoriesTaskInjector(jobsApiProvider, jobsRepositoryProvider);
    }

    @Override
    public void a(CategoriesTask instance) {
        // A null target throws before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.jobsApi = jobsApiProvider.get();
        instance.jobsRepository = jobsRepositoryProvider.get();
    }
}
