/*
 * Builds and starts one JobManager and offers post to add jobs to it. Its configuration installs
 * an injector that casts each job to BaseJob and calls accept with the JobsApplication component,
 * so jobs get their dependencies. It also sends the library's log output through Logger. The
 * context given to the constructor must be the JobsApplication, because the injector casts it.
 */
package africa.roam.jobs.queue;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.util.Logger;

import android.content.Context;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;

/**
 * Queues jobs that will be executed in the background
 */
public class JobQueueManager {
    private final Context context;

    private JobManager queue;


    public JobQueueManager(Context context) {
        this.context = context;
        // configure must run first, because it creates the JobManager that queue.start() uses.
        configure();
        queue.start();
    }

    private void configure() {

        com.birbit.android.jobqueue.config.Configuration.Builder configBuilder = new com.birbit.android.jobqueue.config.Configuration.Builder(context);
        configBuilder.injector(new com.birbit.android.jobqueue.di.DependencyInjector() {
            @Override public void inject(Job job) {

                try {
                    BaseJob baseJob = (BaseJob) job;
                    baseJob.accept(((JobsApplication) context).getComponent());
                    Logger.log(Log.INFO, "YigitJobQueue", "Job class: " + job.getClass());
                } catch (Exception e) {
                    Logger.logWithThrowable(Log.ERROR, "YigitJobQueue", e.getMessage(), e);
                }
            }
        });
        configBuilder.customLogger(new QueueLogger());
        // Runs between one and three consumer threads, with a load factor of 3. Idle consumers are
        // kept for 60 * 2 = 120 seconds.
        configBuilder.minConsumerCount(1);
        configBuilder.maxConsumerCount(3);
        configBuilder.loadFactor(3);
        configBuilder.consumerKeepAlive(60 * 2);
        queue = new JobManager(configBuilder.build());
    }

    public void post(Job job) {
        Logger.log(Log.INFO, "YigitJobQueue",
                String.format("Journal: Job Posted %s", job.getClass().getCanonicalName()));
        // addJobInBackground returns without waiting for the job to be added.
        queue.addJobInBackground(job);
    }

    private class QueueLogger implements com.birbit.android.jobqueue.log.CustomLogger {
        @Override public void d(String message, Object... args) {
            Logger.log(Log.INFO, "JOBS", String.format(message, args));
        }

        @Override public void e(String message, Object... args) {
            Logger.log(Log.ERROR, "JOBS", String.format(message, args));
        }

        /**
         * Verbose messages are logged at ERROR level, the same as e.
         */
        @Override public void v(String message, Object... args) {
            Logger.log(Log.ERROR, "JOBS", String.format(message, args));
        }

        @Override public void e(Throwable throwable, String message, Object... args) {
            Logger.logWithThrowable(Log.ERROR, "JOBS", String.format(message, args), throwable);
        }

        /**
         * Always reports debug as enabled, so the library passes its debug messages to d.
         */
        @Override public boolean isDebugEnabled() {
            return true;
        }
    }
}
