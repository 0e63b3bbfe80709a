/*
 * Dagger members injector that sets FeaturedListingLoader's repository field from a ProfileStore
 * provider. injectMembers throws a NullPointerException for a null loader before it assigns the
 * field.
 */
package africa.roam.jobs.loaders;

import africa.roam.jobs.api.ProfileStore;

public final class FeaturedListingLoaderMembersInjector implements dagger.MembersInjector<FeaturedListingLoader> {
    private final javax.inject.Provider<ProfileStore> repositoryProvider;

    public FeaturedListingLoaderMembersInjector(javax.inject.Provider<ProfileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<FeaturedListingLoader> create(javax.inject.Provider<ProfileStore> repositoryProvider) {
        return new FeaturedListingLoaderMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(FeaturedListingLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called on each injection, so whether this loader shares its store with
        // the other loaders depends on how ProfileStore is bound.
        instance.repository = repositoryProvider.get();
    }
}
