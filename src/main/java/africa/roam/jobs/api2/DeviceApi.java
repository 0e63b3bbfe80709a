package africa.roam.jobs.api2;

import africa.roam.jobs.model.api.user.UserDeviceRegistration;
import africa.roam.jobs.model.api.user.UserDeviceRegistrationResponse;

import h.p.h_2;
import h.p.l;

/**
 * The token comes before the registration body here, the reverse of most ProfileApi calls.
 */
public interface DeviceApi {
    @l("v1/users/me/devices")
    h.b_2<UserDeviceRegistrationResponse> registerDevice(@h_2("Authorization") String jobseekerToken,
                                                         @h.p.a_2 UserDeviceRegistration deviceRegistration);

}
