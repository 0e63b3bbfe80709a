/*
 * Declares a single callback, onDone, that takes no arguments and returns nothing.
 */
package africa.roam.jobs.callback;

public interface DoneCallback {

    void onDone();
}
