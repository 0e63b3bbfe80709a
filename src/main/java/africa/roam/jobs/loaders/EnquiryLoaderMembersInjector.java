package africa.roam.jobs.loaders;

import africa.roam.jobs.api.ProfileStore;

/**
 * Sets EnquiryLoader's repository from the provider. A null instance throws NullPointerException.
 */
public final class EnquiryLoaderMembersInjector implements c.a_2<EnquiryLoader> {
    private final d.a.a_2<ProfileStore> repositoryProvider;

    public EnquiryLoaderMembersInjector(d.a.a_2<ProfileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c.a_2<EnquiryLoader> create(d.a.a_2<ProfileStore> repositoryProvider) {
        return new EnquiryLoaderMembersInjector(repositoryProvider);
    }

    @Override
    public void a(EnquiryLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }
}
