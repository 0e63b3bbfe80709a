/*
 * Dagger members injector that assigns an ApiSessionStore from its Provider to
 * PhoneNumberDialogFragment's package-private repository field on each injectMembers call; create
 * is its static factory, and a null instance throws NullPointerException.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

public final class PhoneNumberDialogFragmentMembersInjector implements dagger.MembersInjector<PhoneNumberDialogFragment> {
  private final javax.inject.Provider<ApiSessionStore> repositoryProvider;

  public PhoneNumberDialogFragmentMembersInjector(javax.inject.Provider<ApiSessionStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<PhoneNumberDialogFragment> create(
      javax.inject.Provider<ApiSessionStore> repositoryProvider) {
    return new PhoneNumberDialogFragmentMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PhoneNumberDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

}
