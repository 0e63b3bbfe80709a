/*
 * Dagger members injector that sets the package-private lookups field of a ProfileFormState from a
 * ProfileStore provider; create is the static factory for it.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFormStateMembersInjector implements MembersInjector<ProfileFormState> {
    private final Provider<ProfileStore> lookupsProvider;

    public ProfileFormStateMembersInjector(Provider<ProfileStore> lookupsProvider) {
        this.lookupsProvider = lookupsProvider;
    }

    public static MembersInjector<ProfileFormState> create(Provider<ProfileStore> lookupsProvider) {
        return new ProfileFormStateMembersInjector(lookupsProvider);
    }

    @Override
    public void injectMembers(ProfileFormState instance) {
        // A null target throws NullPointerException immediately.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Pulls from the provider on each injection, so store sharing depends on how it is bound.
        instance.lookups = lookupsProvider.get();
    }
}
