/*
 * A Dagger members injector for SavedJobsFragment. Each injectMembers call assigns the
 * package-visible presenter field from the provider, and passing null throws NullPointerException.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedJobsFragmentInjector implements MembersInjector<SavedJobsFragment> {
  private final Provider<ApiSessionStore> presenterProvider;

  public SavedJobsFragmentInjector(Provider<ApiSessionStore> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SavedJobsFragment> create(
      Provider<ApiSessionStore> presenterProvider) {
    return new SavedJobsFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SavedJobsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is done per injection, so whether instances are shared depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
