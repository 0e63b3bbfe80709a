/*
 * Fills the ProfileStore field of a LanguageViewModel from the Provider passed at construction and
 * throws NullPointerException for a null target; create is a static factory for the same
 * constructor.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageViewModelMembersInjector implements MembersInjector<LanguageViewModel> {
  private final Provider<ProfileStore> dataManagerProvider;

  public LanguageViewModelMembersInjector(Provider<ProfileStore> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LanguageViewModel> create(Provider<ProfileStore> dataManagerProvider) {
    return new LanguageViewModelMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LanguageViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, and no instance is kept here.
    instance.dataManager = dataManagerProvider.get();
  }
}
