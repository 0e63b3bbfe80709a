/*
 * Sets MultiChoiceDialog's lookup store field from a Dagger provider on every injectMembers call,
 * rejecting a null instance with a NullPointerException.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

public final class MultiChoiceDialogInjector implements dagger.MembersInjector<MultiChoiceDialog> {
  private final javax.inject.Provider<ApiSessionStore> provider;

  public MultiChoiceDialogInjector(javax.inject.Provider<ApiSessionStore> provider) {
    this.provider = provider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static dagger.MembersInjector<MultiChoiceDialog> create(javax.inject.Provider<ApiSessionStore> provider) {
    return new MultiChoiceDialogInjector(provider);
  }

  @Override
  public void injectMembers(MultiChoiceDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lookups = provider.get();
  }

 
}
