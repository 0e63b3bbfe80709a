package africa.roam.jobs.queue;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.util.Logger;

import android.content.Context;
import android.util.Log;

import b.b.a.a.i;
import b.b.a.a.k;

/**
 * Queues jobs that will be executed in the background
 */
public class JobQueueManager {
    /**
     * This must be the JobsApplication instance. The injection hook casts it, and any other
     * context fails there.
     */
    private final Context context;

    private k queue;


    public JobQueueManager(Context context) {
        this.context = context;
        // configure assigns queue, so it must run before queue.c(), or that call throws
        // NullPointerException.
        configure();
        queue.c();
    }

    private void configure() {

        b.b.a.a.v.a_2.b_2 configBuilder = new b.b.a.a.v.a_2.b_2(context);
        configBuilder.d(new b.b.a.a.w.a_2() {
            @Override public void a(i job) {

                // A failed cast or injection is only logged, which leaves the job's injected
                // fields null.
                try {
                    BaseJob baseJob = (BaseJob) job;
                    baseJob.accept(((JobsApplication) context).getComponent());
                    Logger.log(Log.INFO, "YigitJobQueue", "Job class: " + job.getClass());
                } catch (Exception e) {
                    Logger.logWithThrowable(Log.ERROR, "YigitJobQueue", e.getMessage(), e);
                }
            }
        });
        configBuilder.c(new QueueLogger());
        configBuilder.g(1);
        configBuilder.f(3);
        configBuilder.e(3);
        configBuilder.b(60 * 2);
        queue = new k(configBuilder.a());
    }

    /**
     * getCanonicalName is null for anonymous or local classes, and the log line then shows "null".
     */
    public void post(i job) {
        Logger.log(Log.INFO, "YigitJobQueue",
                String.format("Journal: Job Posted %s", job.getClass().getCanonicalName()));
        queue.a(job);
    }

    private class QueueLogger implements b.b.a.a.y.a_2 {
        @Override public void b(String message, Object... args) {
            Logger.log(Log.INFO, "JOBS", String.format(message, args));
        }

        @Override public void c(String message, Object... args) {
            Logger.log(Log.ERROR, "JOBS", String.format(message, args));
        }

        @Override public void d(String message, Object... args) {
            Logger.log(Log.ERROR, "JOBS", String.format(message, args));
        }

        @Override public void e(Throwable throwable, String message, Object... args) {
            Logger.logWithThrowable(Log.INFO, "JOBS", String.format(message, args), throwable);
        }

        @Override public boolean a() {
            return true;
        }
    }
}
