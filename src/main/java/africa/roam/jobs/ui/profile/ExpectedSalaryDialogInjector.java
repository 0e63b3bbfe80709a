package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

/**
 * Sets lookups and choices on an ExpectedSalaryDialog, with one get() from each provider per call.
 * A null instance throws NullPointerException before any field is set.
 */
public final class ExpectedSalaryDialogInjector implements c.a_2<ExpectedSalaryDialog> {
  private final d.a.a_2<ApiSessionStore> provider;
  private final d.a.a_2<ProfileStore> profileProvider;

  public ExpectedSalaryDialogInjector(d.a.a_2<ApiSessionStore> provider, d.a.a_2<ProfileStore> profileProvider) {
    this.provider = provider;
    this.profileProvider = profileProvider;
  }

  public static c.a_2<ExpectedSalaryDialog> create(d.a.a_2<ApiSessionStore> provider,
      d.a.a_2<ProfileStore> profileProvider) {
    return new ExpectedSalaryDialogInjector(provider, profileProvider);
  }

  @Override
  public void a(ExpectedSalaryDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lookups = provider.get();
  instance.choices = profileProvider.get();
  }

 
}
