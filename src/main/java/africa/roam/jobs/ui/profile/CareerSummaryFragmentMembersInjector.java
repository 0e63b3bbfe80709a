package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ProfileStore;

/**
 * Injects the ProfileStore into CareerSummaryFragment.profileRepository.
 */
public final class CareerSummaryFragmentMembersInjector implements c.a_2<CareerSummaryFragment> {
  private final d.a.a_2<ProfileStore> profileRepositoryProvider;

  public CareerSummaryFragmentMembersInjector(
      d.a.a_2<ProfileStore> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static c.a_2<CareerSummaryFragment> create(
      d.a.a_2<ProfileStore> profileRepositoryProvider) {
    return new CareerSummaryFragmentMembersInjector(profileRepositoryProvider);
  }

  @Override
  public void a(CareerSummaryFragment instance) {
    // Injecting into null is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injection, not cached here.
    instance.profileRepository = profileRepositoryProvider.get();
  }

}
