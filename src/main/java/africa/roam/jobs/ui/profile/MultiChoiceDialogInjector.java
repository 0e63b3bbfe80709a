package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ApiSessionStore;

/**
 * Sets only lookups, the single store MultiChoiceDialog uses. A null instance throws
 * NullPointerException.
 */
public final class MultiChoiceDialogInjector implements c.a_2<MultiChoiceDialog> {
  private final d.a.a_2<ApiSessionStore> provider;

  public MultiChoiceDialogInjector(d.a.a_2<ApiSessionStore> provider) {
    this.provider = provider;
  }

  public static c.a_2<MultiChoiceDialog> create(d.a.a_2<ApiSessionStore> provider) {
    return new MultiChoiceDialogInjector(provider);
  }

  @Override
  public void a(MultiChoiceDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lookups = provider.get();
  }

 
}
