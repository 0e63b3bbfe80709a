/*
 * Dagger members injector that sets EnquiryLoader's repository field from a ProfileStore provider.
 * injectMembers throws a NullPointerException for a null loader before it assigns the field.
 */
package africa.roam.jobs.loaders;

import africa.roam.jobs.api.ProfileStore;

public final class EnquiryLoaderMembersInjector implements dagger.MembersInjector<EnquiryLoader> {
    private final javax.inject.Provider<ProfileStore> repositoryProvider;

    public EnquiryLoaderMembersInjector(javax.inject.Provider<ProfileStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static dagger.MembersInjector<EnquiryLoader> create(javax.inject.Provider<ProfileStore> repositoryProvider) {
        return new EnquiryLoaderMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(EnquiryLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called on each injection, so whether loaders share one store depends on
        // how ProfileStore is bound.
        instance.repository = repositoryProvider.get();
    }
}
