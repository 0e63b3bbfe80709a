package africa.roam.jobs.queue;

import africa.roam.jobs.di.AppComponent;

import b.b.a.a.i;
import b.b.a.a.o;
import b.b.a.a.q;

/**
 * Subclasses must implement accept so the queue's injection hook can fill their fields.
 */
public abstract class BaseJob extends i {

    public BaseJob(o params) {
        super(params);
    }

    /**
     * Returns 1; RegisterDeviceJob overrides this with 2.
     */
    @Override protected int g() {
        return 1;
    }

    @Override protected q x(Throwable throwable, int runCount, int maxRunCount) {
        return q.e;
    }

    @Override public void o() {

    }

    public abstract void accept(AppComponent appComponent);
}
