/*
 * Supplies the app's SharedPreferences: each get call resolves the Context and passes it to
 * AppModule.provideSharedPrefs, which returns the default preferences for that Context. The
 * session store and profile store factories both take this binding.
 */
package africa.roam.jobs.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the SharedPreferences binding from AppModule.provideSharedPrefs.
 */
public final class SharedPrefsModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPrefsModule_ProvideSharedPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null preferences object throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSharedPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPrefsModule_ProvideSharedPrefsFactory create(AppModule module, Provider<Context> contextProvider) {
    return new SharedPrefsModule_ProvideSharedPrefsFactory(module, contextProvider);
  }
}
