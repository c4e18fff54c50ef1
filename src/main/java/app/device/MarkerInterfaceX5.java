/*
 * Empty interface with no members; it serves only to tag implementing types.
 */
package app.device;

public interface MarkerInterfaceX5{}
