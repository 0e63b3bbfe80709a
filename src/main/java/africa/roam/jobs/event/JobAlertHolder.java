/*
 * Wraps a single JobAlert, set once in the constructor and returned by getAlert.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.JobAlert;

public class JobAlertHolder {

    private JobAlert alert;

    public JobAlertHolder(JobAlert alert) {
        this.alert = alert;
    }

    public JobAlert getAlert() {
        return alert;
    }
}
