package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

/**
 * Injects the ApiSessionStore into PhoneNumberDialogFragment.repository.
 */
public final class PhoneNumberDialogFragmentMembersInjector implements c.a_2<PhoneNumberDialogFragment> {
  private final d.a.a_2<ApiSessionStore> repositoryProvider;

  public PhoneNumberDialogFragmentMembersInjector(d.a.a_2<ApiSessionStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static c.a_2<PhoneNumberDialogFragment> create(
      d.a.a_2<ApiSessionStore> repositoryProvider) {
    return new PhoneNumberDialogFragmentMembersInjector(repositoryProvider);
  }

  @Override
  public void a(PhoneNumberDialogFragment instance) {
    // Injecting into null is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injection, not cached here.
    instance.repository = repositoryProvider.get();
  }

}
