package app.device;

/**
 * The reader of global device settings handed to the collector.
 */
public interface SettingReader {
}
