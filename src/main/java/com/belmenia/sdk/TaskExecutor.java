/*
 * Scheduled thread pool, created with core size zero, that runs PushEngine's submitted and delayed
 * network tasks.
 */
package com.belmenia.sdk;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class TaskExecutor extends ScheduledThreadPoolExecutor implements Scheduler {
    protected TaskExecutor() {
        super(0);
    }

    @Override
    public Future submit(Runnable task) {
        return super.submit(task);
    }
}
