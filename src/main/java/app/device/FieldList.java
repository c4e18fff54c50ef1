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
}
