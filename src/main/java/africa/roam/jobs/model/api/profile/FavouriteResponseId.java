/*
 * Holds the id string returned after a favourite is updated.
 */
package africa.roam.jobs.model.api.profile;

import java.io.Serializable;

public class FavouriteResponseId implements Serializable{
    String id;
}
