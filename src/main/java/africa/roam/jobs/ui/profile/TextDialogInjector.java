package africa.roam.jobs.ui.profile;

import app.analytics.CompositeTracker;

/**
 * Sets eventTracker on a TextDialog from its provider. A null instance throws
 * NullPointerException.
 */
public final class TextDialogInjector implements c.a_2<TextDialog> {
  private final d.a.a_2<CompositeTracker> provider;

  public TextDialogInjector(d.a.a_2<CompositeTracker> provider) {
    this.provider = provider;
  }

  public static c.a_2<TextDialog> create(d.a.a_2<CompositeTracker> provider) {
    return new TextDialogInjector(provider);
  }

  @Override
  public void a(TextDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventTracker = provider.get();
  }

 
}
