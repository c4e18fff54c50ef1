package app.device;

import java.util.List;

/**
 * The collector's two field lists; an empty list is sent with ProbeOptionMinusOne.
 */
public final class FieldList {

    public final List primary;

    public final List secondary;

    public FieldList(List primary, List secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The second list, as ListFieldItem sends it. */
    public final List secondaryValue() {
        return secondary;
    }

    /** Both lists, as DeviceInfoEvent sends them. */
    public final List build() {
        return java.util.Arrays.asList(primary, secondary);
    }
}
