package app.device;

/**
 * Where the collector reads the app's package information from.
 */
public interface PackageInfoSource {
}
