/*
 * Wraps a String and a FieldStatus in a JsonEvent named by ProbeS6.
 */
package app.device;

public final class NamedResultWrapper extends JsonEvent {
    public NamedResultWrapper(String value, FieldStatus cache) {
        super(ProbeS6.INSTANCE.value(), value,cache);
    }
}
