/*
 * Supplies the list of EventRegistrar objects: each get call resolves the JobQueueManager and
 * passes it to AppModule.provideJobList, which wraps it in an EventRouter.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.bus.EventRegistrar;
import africa.roam.jobs.queue.JobQueueManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

/**
 * Provides the List<EventRegistrar> binding from AppModule.provideJobList.
 */
public final class JobListModule_ProvideJobListFactory implements Factory<List<EventRegistrar>> {
  private final AppModule module;

  private final Provider<JobQueueManager> jobManagerProvider;

  public JobListModule_ProvideJobListFactory(AppModule module, Provider<JobQueueManager> jobManagerProvider) {
    this.module = module;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public List<EventRegistrar> get() {
    // Each call to get builds a new list through the module; this factory holds no list between
    // calls, and a null list throws with this message.
    return Preconditions.checkNotNull(
        module.provideJobList(jobManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JobListModule_ProvideJobListFactory create(AppModule module, Provider<JobQueueManager> jobManagerProvider) {
    return new JobListModule_ProvideJobListFactory(module, jobManagerProvider);
  }
}
