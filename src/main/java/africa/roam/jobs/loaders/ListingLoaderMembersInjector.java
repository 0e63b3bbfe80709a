package africa.roam.jobs.loaders;

import africa.roam.jobs.api.ProfileStore;

/**
 * Sets ListingLoader's repository from the provider. A null instance throws NullPointerException.
 */
public final class ListingLoaderMembersInjector implements c.a_2<ListingLoader> {
    private final d.a.a_2<ProfileStore> repositoryProvider;

    public ListingLoaderMembersInjector(d.a.a_2<ProfileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static c.a_2<ListingLoader> create(d.a.a_2<ProfileStore> repositoryProvider) {
        return new ListingLoaderMembersInjector(repositoryProvider);
    }

    @Override
    public void a(ListingLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }
}
