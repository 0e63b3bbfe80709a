/*
 * Dagger members injector that fills the lookups field of an EmploymentDetailsViewModel from a
 * ProfileStore provider; create is a static factory equivalent to the constructor.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmploymentDetailsViewModelMembersInjector implements MembersInjector<EmploymentDetailsViewModel> {
    private final Provider<ProfileStore> lookupsProvider;

    public EmploymentDetailsViewModelMembersInjector(Provider<ProfileStore> lookupsProvider) {
        this.lookupsProvider = lookupsProvider;
    }

    public static MembersInjector<EmploymentDetailsViewModel> create(Provider<ProfileStore> lookupsProvider) {
        return new EmploymentDetailsViewModelMembersInjector(lookupsProvider);
    }

    @Override
    public void injectMembers(EmploymentDetailsViewModel instance) {
        // A null target fails fast with NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection, so whether instances share one store depends on
        // its binding.
        instance.lookups = lookupsProvider.get();
    }
}
