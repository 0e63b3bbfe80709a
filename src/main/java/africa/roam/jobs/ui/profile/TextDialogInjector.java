/*
 * Sets TextDialog's tracker field from a Dagger provider on every injectMembers call, rejecting a
 * null instance with a NullPointerException.
 */
package africa.roam.jobs.ui.profile;

import app.analytics.CompositeTracker;

public final class TextDialogInjector implements dagger.MembersInjector<TextDialog> {
  private final javax.inject.Provider<CompositeTracker> provider;

  public TextDialogInjector(javax.inject.Provider<CompositeTracker> provider) {
    this.provider = provider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static dagger.MembersInjector<TextDialog> create(javax.inject.Provider<CompositeTracker> provider) {
    return new TextDialogInjector(provider);
  }

  @Override
  public void injectMembers(TextDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventTracker = provider.get();
  }

 
}
