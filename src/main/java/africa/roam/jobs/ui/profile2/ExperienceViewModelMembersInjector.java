/*
 * Supplies the two injected fields of an ExperienceViewModel, ProfileStore and ApiSessionStore,
 * from Providers held since construction; create is a static factory for the same constructor.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExperienceViewModelMembersInjector implements MembersInjector<ExperienceViewModel> {
  private final Provider<ProfileStore> dataManagerProvider;
  private final Provider<ApiSessionStore> enumRepositoryProvider;

  public ExperienceViewModelMembersInjector(Provider<ProfileStore> dataManagerProvider, Provider<ApiSessionStore> enumRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.enumRepositoryProvider = enumRepositoryProvider;
  }

  public static MembersInjector<ExperienceViewModel> create(Provider<ProfileStore> dataManagerProvider, Provider<ApiSessionStore> enumRepositoryProvider) {
    return new ExperienceViewModelMembersInjector(dataManagerProvider, enumRepositoryProvider);
  }

  @Override
  public void injectMembers(ExperienceViewModel instance) {
    // A null target is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked on every call, and this class keeps no store instance of its own.
    instance.dataManager = dataManagerProvider.get();
    instance.enumRepository = enumRepositoryProvider.get();
  }
}
