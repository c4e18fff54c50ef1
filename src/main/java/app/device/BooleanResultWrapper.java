/*
 * Wraps a Boolean and a FieldStatus in a JsonEvent named by ProbeOptionX.
 */
package app.device;

public final class BooleanResultWrapper extends JsonEvent {
    public BooleanResultWrapper(Boolean value, FieldStatus status) {
        super(ProbeOptionX.instance.value(), value, status);
    }
}
