/*
 * Holds the id string returned after an email update.
 */
package africa.roam.jobs.model.api.profile;

import java.io.Serializable;

public class EmailResponse implements Serializable{

    String id;
}
