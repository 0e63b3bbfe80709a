package africa.roam.jobs.api;

import africa.roam.jobs.model.api.user.UserDeviceRegistration;

import java.io.IOException;

/**
 * A failed registration can surface either as false or as an IOException.
 */
public interface DeviceRegistrationApi {
    /**
     * Registers the device with the system
     *
     * @param user The device registration
     * @return true if the device was successfully registered, false otherwise
     */
    boolean registerDevice(UserDeviceRegistration user) throws IOException;
}
