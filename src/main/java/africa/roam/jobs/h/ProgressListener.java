package africa.roam.jobs.h;

/**
 * Host of a form that waits on background work: it switches its own views while that work runs.
 */
public interface ProgressListener {
    void setProgressVisible(boolean visible);
}
