/*
 * Binds the generic API response wrapper to a UserDeviceRegistration payload.
 */
package africa.roam.jobs.model.api.user;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class UserDeviceRegistrationResponse extends OneAfricaMediaApiResponse<UserDeviceRegistration> {
}
