/*
 * Common base for the app's queued jobs on the android-priority-jobqueue library. It sets a retry
 * limit of 1 and cancels on any throwable. It routes onRun to doWork and onCancel to onFailure,
 * and both do nothing unless a subclass overrides them. Every concrete job must implement accept
 * to ask the AppComponent for its dependencies.
 */
package africa.roam.jobs.queue;

import africa.roam.jobs.di.AppComponent;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public abstract class BaseJob extends Job {

    public BaseJob(Params params) {
        super(params);
    }

    @Override protected int getRetryLimit() {
        return 1;
    }

    @Override protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Returning CANCEL for every throwable means a failed run is never retried, whatever
        // getRetryLimit returns.
        return RetryConstraint.CANCEL;
    }

    @Override public void onAdded() {

    }

    /**
     * Jobs do their work either here or by overriding onRun, and report a cancel either through
     * onFailure or by overriding onCancel.
     */
    @Override public void onRun() throws Throwable {
        doWork();
    }

    public void doWork() throws Throwable {
    }

    @Override protected void onCancel(int cancelReason, Throwable throwable) {
        onFailure(cancelReason, throwable);
    }

    protected void onFailure(int reason, Throwable exception) {
    }

    protected Context getContext() {
        return getApplicationContext();
    }

    public abstract void accept(AppComponent appComponent);
}
