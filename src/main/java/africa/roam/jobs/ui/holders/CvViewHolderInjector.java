/*
 * Dagger members injector for CvViewHolder. For each holder passed in, it assigns the ProfileStore
 * from its provider to the package-private repository field. Whether holders share one store
 * depends on the provider's scope.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.api.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CvViewHolderInjector implements MembersInjector<CvViewHolder> {
  private final Provider<ProfileStore> repositoryProvider;

  public CvViewHolderInjector(Provider<ProfileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CvViewHolder> create(Provider<ProfileStore> repositoryProvider) {
    return new CvViewHolderInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CvViewHolder instance) {
    // A null instance is rejected with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
