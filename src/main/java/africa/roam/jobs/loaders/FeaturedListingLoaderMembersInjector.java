package africa.roam.jobs.loaders;

import africa.roam.jobs.api.ProfileStore;

/**
 * Sets FeaturedListingLoader's repository from the provider on each call. A null instance throws
 * NullPointerException.
 */
public final class FeaturedListingLoaderMembersInjector implements c.a_2<FeaturedListingLoader> {
    private final d.a.a_2<ProfileStore> repositoryProvider;

    public FeaturedListingLoaderMembersInjector(d.a.a_2<ProfileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c.a_2<FeaturedListingLoader> create(d.a.a_2<ProfileStore> repositoryProvider) {
        return new FeaturedListingLoaderMembersInjector(repositoryProvider);
    }

    @Override
    public void a(FeaturedListingLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }
}
