/*
 * Dagger members injector that fills CareerSummaryFragment's package-private profileRepository
 * field from a Provider each time injectMembers is called; create is the static factory that
 * builds it.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ProfileStore;

public final class CareerSummaryFragmentMembersInjector implements dagger.MembersInjector<CareerSummaryFragment> {
  private final javax.inject.Provider<ProfileStore> profileRepositoryProvider;

  public CareerSummaryFragmentMembersInjector(
      javax.inject.Provider<ProfileStore> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static dagger.MembersInjector<CareerSummaryFragment> create(
      javax.inject.Provider<ProfileStore> profileRepositoryProvider) {
    return new CareerSummaryFragmentMembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(CareerSummaryFragment instance) {
    // Injecting into null fails here with an explicit NullPointerException rather than later on
    // field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileRepository = profileRepositoryProvider.get();
  }

}
