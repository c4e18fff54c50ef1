/*
 * JSON event under ProbeR5's key carrying a string value and status.
 */
package app.device;

public final class StringFieldItem extends JsonEvent {
    public StringFieldItem(String value, FieldStatus status) {
        super(ProbeR5.INSTANCE.key(), value, status);
    }
}
