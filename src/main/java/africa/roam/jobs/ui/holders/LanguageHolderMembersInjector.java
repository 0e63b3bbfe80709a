/*
 * Dagger members injector that fills LanguageHolder's languageLookup field from a ProfileStore
 * provider.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageHolderMembersInjector implements MembersInjector<LanguageHolder> {
  private final Provider<ProfileStore> languageLookupProvider;

  public LanguageHolderMembersInjector(Provider<ProfileStore> languageLookupProvider) {
    this.languageLookupProvider = languageLookupProvider;
  }

  public static MembersInjector<LanguageHolder> create(
      Provider<ProfileStore> languageLookupProvider) {
    return new LanguageHolderMembersInjector(languageLookupProvider);
  }

  @Override
  public void injectMembers(LanguageHolder instance) {
    // A null instance fails at once with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for each injected holder, so whether holders share one store
    // depends on the provider's scope.
    instance.languageLookup = languageLookupProvider.get();
  }
}
