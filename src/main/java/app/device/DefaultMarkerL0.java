package app.device;

public final class DefaultMarkerL0 extends MarkerBase {

    public static final DefaultMarkerL0 INSTANCE = new DefaultMarkerL0();

    public DefaultMarkerL0() {
        super(0);
    }
}
