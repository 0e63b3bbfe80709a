/*
 * Dagger members injector for JobFindFragment. It holds a provider of ApiSessionStore, and
 * injectMembers assigns one instance from that provider to the fragment's presenter field. create
 * builds the injector from the provider. A null fragment is rejected with NullPointerException
 * before any field is set.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class JobFindFragment_MembersInjector
    implements MembersInjector<JobFindFragment> {
  private final Provider<ApiSessionStore> apiSessionStoreProvider;

  public JobFindFragment_MembersInjector(
      Provider<ApiSessionStore> apiSessionStoreProvider) {
    this.apiSessionStoreProvider = apiSessionStoreProvider;
  }

  public static MembersInjector<JobFindFragment> create(
      Provider<ApiSessionStore> apiSessionStoreProvider) {
    return new JobFindFragment_MembersInjector(apiSessionStoreProvider);
  }

  @Override
  public void injectMembers(JobFindFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = apiSessionStoreProvider.get();
  }
}
