/*
 * Dagger members injector for EducationViewHolder. For each holder passed in, it assigns the
 * ProfileStore from its provider to the package-private repository field. Whether holders share
 * one store depends on the provider's scope.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationViewHolderInjector implements MembersInjector<EducationViewHolder> {
  private final Provider<ProfileStore> repositoryProvider;

  public EducationViewHolderInjector(Provider<ProfileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EducationViewHolder> create(Provider<ProfileStore> repositoryProvider) {
    return new EducationViewHolderInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EducationViewHolder instance) {
    // A null instance is rejected with an explicit message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
