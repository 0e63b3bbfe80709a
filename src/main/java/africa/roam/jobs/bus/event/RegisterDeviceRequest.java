package africa.roam.jobs.bus.event;

/**
 * Asks for this device to be registered for push notifications.
 */
public class RegisterDeviceRequest {
}
