package africa.roam.jobs.profile;

import africa.roam.jobs.api.ProfileApi;

/**
 * Injects SaveCertificationsJob, setting only its api field from the provider.
 */
public final class ProfileFetchJobMembersInjector2 implements c.a_2<SaveCertificationsJob> {
    private final d.a.a_2<ProfileApi> apiProvider;

    public ProfileFetchJobMembersInjector2(d.a.a_2<ProfileApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static c.a_2<SaveCertificationsJob> create(d.a.a_2<ProfileApi> apiProvider) {
        return new ProfileFetchJobMembersInjector2(apiProvider);
    }

    @Override
    public void a(SaveCertificationsJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
    }
}
