package app.device;

/**
 * The provider of the device id handed to the collector.
 */
public interface DeviceIdProvider {
}
