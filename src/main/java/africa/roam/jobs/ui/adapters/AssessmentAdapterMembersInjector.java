/*
 * Dagger members injector for AssessmentAdapter: it holds a provider of ApiSessionStore, and on
 * each injectMembers call it writes the provider's value into the adapter's package-private
 * repository field.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentAdapterMembersInjector implements MembersInjector<AssessmentAdapter> {
  private final Provider<ApiSessionStore> repositoryProvider;

  public AssessmentAdapterMembersInjector(Provider<ApiSessionStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AssessmentAdapter> create(Provider<ApiSessionStore> repositoryProvider) {
    return new AssessmentAdapterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AssessmentAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new store depends on the provider's binding.
    instance.repository = repositoryProvider.get();
  }

}
