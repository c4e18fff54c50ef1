/*
 * JSON event under ProbeT4's key carrying a string value and status.
 */
package app.device;

public final class ToolFieldItem extends JsonEvent {
    public ToolFieldItem(String value, FieldStatus status) {
        super(ProbeT4.INSTANCE.key(), value, status);
    }
}
