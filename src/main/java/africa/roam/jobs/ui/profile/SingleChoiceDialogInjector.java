package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

/**
 * Sets lookups and choices on a SingleChoiceDialog, with one get() from each provider per call. A
 * null instance throws NullPointerException before any field is set.
 */
public final class SingleChoiceDialogInjector implements c.a_2<SingleChoiceDialog> {
  private final d.a.a_2<ApiSessionStore> provider;
  private final d.a.a_2<ProfileStore> profileProvider;

  public SingleChoiceDialogInjector(d.a.a_2<ApiSessionStore> provider, d.a.a_2<ProfileStore> profileProvider) {
    this.provider = provider;
    this.profileProvider = profileProvider;
  }

  public static c.a_2<SingleChoiceDialog> create(d.a.a_2<ApiSessionStore> provider,
      d.a.a_2<ProfileStore> profileProvider) {
    return new SingleChoiceDialogInjector(provider, profileProvider);
  }

  @Override
  public void a(SingleChoiceDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lookups = provider.get();
  instance.choices = profileProvider.get();
  }

 
}
