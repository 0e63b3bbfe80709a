/*
 * Plain response with a single message string, not wrapped in the shared envelope.
 */
package africa.roam.jobs.model.api.profile;

import java.io.Serializable;

public class AccountUpdateAPIResponse implements Serializable {

    public String message;
}
