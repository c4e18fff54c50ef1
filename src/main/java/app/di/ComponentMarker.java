/*
 * Empty final class with no members, usable only as a type reference.
 */
package app.di;

public final class ComponentMarker {
}
