package africa.roam.jobs.bus.event;

/**
 * Posted when registering the device failed.
 */
public class DeviceRegistrationFailedEvent {
}
