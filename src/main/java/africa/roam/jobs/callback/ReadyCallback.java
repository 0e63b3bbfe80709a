/*
 * Declares a single callback, onReady, that takes no arguments and returns nothing.
 */
package africa.roam.jobs.callback;

public interface ReadyCallback {
    void onReady();
}
