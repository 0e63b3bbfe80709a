/*
 * Fills the injected ProfileStore field of an EducationViewModel from a Provider; create and the
 * constructor only store that provider.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationViewModelMembersInjector implements MembersInjector<EducationViewModel> {
  private final Provider<ProfileStore> dataManagerProvider;

  public EducationViewModelMembersInjector(Provider<ProfileStore> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<EducationViewModel> create(Provider<ProfileStore> dataManagerProvider) {
    return new EducationViewModelMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(EducationViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above; the provider is asked again on each injection, and no
    // store instance is kept in this class.
    instance.dataManager = dataManagerProvider.get();
  }
}
