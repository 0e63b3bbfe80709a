/*
 * Dagger members injector for PersonalDetailsViewModel: it assigns the package-private lookups
 * field from a ProfileStore provider, and create is a static factory matching the constructor.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDetailsViewModelMembersInjector implements MembersInjector<PersonalDetailsViewModel> {
    private final Provider<ProfileStore> lookupsProvider;

    public PersonalDetailsViewModelMembersInjector(Provider<ProfileStore> lookupsProvider) {
        this.lookupsProvider = lookupsProvider;
    }

    public static MembersInjector<PersonalDetailsViewModel> create(Provider<ProfileStore> lookupsProvider) {
        return new PersonalDetailsViewModelMembersInjector(lookupsProvider);
    }

    @Override
    public void injectMembers(PersonalDetailsViewModel instance) {
        // Rejects a null target with NullPointerException before touching any field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each call, so sharing of the store follows its binding.
        instance.lookups = lookupsProvider.get();
    }
}
