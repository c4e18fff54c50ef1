package app.device;

/**
 * A source of sensor samples for the collector (see SensorSampler2).
 */
public interface SensorSource {
}
