/*
 * Converts a ListHolder to pairs with EntryConverter and wraps them in a JsonEvent.
 */
package app.device;

public final class ParsedResultWrapper extends JsonEvent {
    public ParsedResultWrapper(ListHolder value, FieldStatus status) {
        super( DefaultMarkerI1.INSTANCE.value(),EntryConverter.toPairs(value), status);
    }
}
