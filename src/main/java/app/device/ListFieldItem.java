/*
 * JSON event under ProbeOptionZ1's key, holding the list's secondary value.
 */
package app.device;

public final class ListFieldItem extends JsonEvent {
    public ListFieldItem(FieldList fieldList, FieldStatus status) {
        super(ProbeOptionZ1.instance.key(), fieldList.secondaryValue(), status);
    }
}
