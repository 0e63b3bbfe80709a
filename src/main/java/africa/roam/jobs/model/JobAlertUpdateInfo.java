package africa.roam.jobs.model;

import java.io.Serializable;

/**
 * The alert a create or update call returns.
 */
public class JobAlertUpdateInfo implements Serializable {

    public Long id;

    public String title;
}
