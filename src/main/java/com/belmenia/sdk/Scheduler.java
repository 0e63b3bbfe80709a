package com.belmenia.sdk;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Provides a general scheduler abstraction.
 *
 * @hide
 */
interface Scheduler {

    /**
     * Schedules a runnable to run after a delay.
     *
     * @param runnable Runnable to run.
     * @param delay Delay before running.
     * @param unit Unit of the delay.
     * @return Future of the scheduled run.
     */
    ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit);
}
