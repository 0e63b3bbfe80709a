/*
 * Dagger members injector for LanguagesViewHolder. For each holder passed in, it assigns the
 * ProfileStore from its provider to the package-private repository field. Whether holders share
 * one store depends on the provider's scope.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagesViewHolderInjector implements MembersInjector<LanguagesViewHolder> {
  private final Provider<ProfileStore> repositoryProvider;

  public LanguagesViewHolderInjector(Provider<ProfileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LanguagesViewHolder> create(Provider<ProfileStore> repositoryProvider) {
    return new LanguagesViewHolderInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LanguagesViewHolder instance) {
    // A null instance is rejected with an explicit message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
