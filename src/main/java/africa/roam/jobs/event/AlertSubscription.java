/*
 * Wraps a single JobAlert, passed to the constructor and returned unchanged by getSubscription;
 * the class has no setter, so the reference cannot be swapped afterwards.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.JobAlert;

public class AlertSubscription {
    private JobAlert subscription;

    public AlertSubscription(JobAlert subscription) {
        this.subscription = subscription;
    }

    public JobAlert getSubscription() {
        return subscription;
    }
}
