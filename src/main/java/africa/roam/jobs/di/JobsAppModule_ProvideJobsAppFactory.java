/*
 * Supplies the JobQueueManager by resolving a Context and passing it to AppModule.provideJobsApp,
 * which constructs the queue manager from it.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.queue.JobQueueManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the JobQueueManager binding from AppModule.provideJobsApp.
 */
public final class JobsAppModule_ProvideJobsAppFactory implements Factory<JobQueueManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public JobsAppModule_ProvideJobsAppFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobQueueManager get() {
    // The module is asked again on every get; a null JobQueueManager throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideJobsApp(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static JobsAppModule_ProvideJobsAppFactory create(AppModule module, Provider<Context> contextProvider) {
    return new JobsAppModule_ProvideJobsAppFactory(module, contextProvider);
  }
}
