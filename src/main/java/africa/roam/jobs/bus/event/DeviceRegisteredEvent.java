package africa.roam.jobs.bus.event;

/**
 * Posted when the device was registered for push notifications.
 */
public class DeviceRegisteredEvent {
}
