/*
 * Pairs one JobAlert with a list of Integer ids, both fixed at construction and read back through
 * two getters.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.JobAlert;

import java.util.ArrayList;

public class AlertWithIds {

    private JobAlert alert;
    /**
     * The constructor stores the caller's ArrayList itself, and getAlertIds returns that same
     * object, so any later edits to the list are seen on both sides.
     */
    private ArrayList<Integer> alertIds;

    public AlertWithIds(JobAlert alert, ArrayList<Integer> alertIds) {
        this.alert = alert;
        this.alertIds = alertIds;
    }

    public JobAlert getAlert() {
        return alert;
    }

    public ArrayList<Integer> getAlertIds() {
        return alertIds;
    }
}
