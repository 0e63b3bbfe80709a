/*
 * Fills the two injected fields of ExpectedSalaryDialog from Dagger providers, taking one value
 * from each provider on every injectMembers call and rejecting a null instance.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

public final class ExpectedSalaryDialogInjector implements dagger.MembersInjector<ExpectedSalaryDialog> {
  private final javax.inject.Provider<ApiSessionStore> provider;
  private final javax.inject.Provider<ProfileStore> profileProvider;

  public ExpectedSalaryDialogInjector(javax.inject.Provider<ApiSessionStore> provider, javax.inject.Provider<ProfileStore> profileProvider) {
    this.provider = provider;
    this.profileProvider = profileProvider;
  }

  /**
   * Static factory that does the same as the constructor, returned as the MembersInjector
   * interface.
   */
  public static dagger.MembersInjector<ExpectedSalaryDialog> create(javax.inject.Provider<ApiSessionStore> provider,
      javax.inject.Provider<ProfileStore> profileProvider) {
    return new ExpectedSalaryDialogInjector(provider, profileProvider);
  }

  @Override
  public void injectMembers(ExpectedSalaryDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this injector has to sit in the dialog's package to
    // assign them.
    instance.lookups = provider.get();
  instance.choices = profileProvider.get();
  }

 
}
