/*
 * Retrofit declaration of one endpoint that POSTs a device registration body to
 * v1/users/me/devices, with the caller-supplied Authorization header value.
 */
package africa.roam.jobs.api2;

import africa.roam.jobs.model.api.user.UserDeviceRegistration;
import africa.roam.jobs.model.api.user.UserDeviceRegistrationResponse;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceApi {
    @POST("v1/users/me/devices")
    retrofit2.Call<UserDeviceRegistrationResponse> registerDevice(@Header("Authorization") String jobseekerToken,
                                                         @retrofit2.http.Body UserDeviceRegistration deviceRegistration);

}
