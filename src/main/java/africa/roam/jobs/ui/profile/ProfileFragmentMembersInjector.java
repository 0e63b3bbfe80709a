package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

/**
 * Fills ProfileFragment's two package-private fields from their providers. Those fields have to
 * stay non-private and in this package for these assignments to compile.
 */
public final class ProfileFragmentMembersInjector implements c.a_2<ProfileFragment> {
  private final d.a.a_2<ApiSessionStore> repositoryProvider;

  private final d.a.a_2<ProfileStore> loadingProvider;

  public ProfileFragmentMembersInjector(
      d.a.a_2<ApiSessionStore> repositoryProvider, d.a.a_2<ProfileStore> loadingProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loadingProvider = loadingProvider;
  }

  public static c.a_2<ProfileFragment> create(
      d.a.a_2<ApiSessionStore> repositoryProvider, d.a.a_2<ProfileStore> loadingProvider) {
    return new ProfileFragmentMembersInjector(repositoryProvider, loadingProvider);
  }

  @Override
  public void a(ProfileFragment instance) {
    // A null instance fails fast with an explicit message and no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileRepository = repositoryProvider.get();
    instance.loadingController = loadingProvider.get();
  }
}
