/*
 * Declares a single hook for attaching an object to event delivery.
 */
package africa.roam.jobs.bus;

public interface EventRegistrar {
    void register();
}
