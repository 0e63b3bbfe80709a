/*
 * Job-application states, each with a colour resource and a lowercase label, and fromLabel turns
 * text back into a state. Only three colours are used: unsuccessful for NOT_SUITABLE, successful
 * for HIRED, and waiting for all the others.
 */
package africa.roam.jobs.util;

import com.brightermonday.R;

public enum ApplicationStatus {
  NOT_SUITABLE(R.color.application_status_unsuccessful, "not suitable"),
  RECEIVED(R.color.application_status_waiting, "received"),
  IN_REVIEW(R.color.application_status_waiting, "in review"),
  SHORTLISTED(R.color.application_status_waiting, "shortlisted"),
  VIEWED(R.color.application_status_waiting, "viewed"),
  UNKNOWN(R.color.application_status_waiting, "unknown"),
  HIRED(R.color.application_status_successful, "hired");

  private int colorRes;
  private String label;

  ApplicationStatus (int colorRes, String label) {
    this.colorRes = colorRes;
    this.label = label;
  }

  /**
   * The input is lowercased before comparing, so "In Review" gives IN_REVIEW; unmatched text gives
   * UNKNOWN, and null throws NullPointerException.
   */
  public static ApplicationStatus fromLabel(String label) {
    for (ApplicationStatus l : ApplicationStatus.values()) {
        if (l.label.equals(label.toLowerCase())) {
            return l;
        }
    }
    return UNKNOWN;
  }

  public int getColorRes() {
    return colorRes;
  }
}
