/*
 * Binds the generic API response wrapper to a User payload for sign-up.
 */
package africa.roam.jobs.model.api.user;

import africa.roam.jobs.model.User;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class SignUpAPIResponse extends OneAfricaMediaApiResponse<User> {
}
