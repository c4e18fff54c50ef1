package app.device;

/**
 * The permission checks handed to the collector.
 */
public interface PermissionChecker {
}
