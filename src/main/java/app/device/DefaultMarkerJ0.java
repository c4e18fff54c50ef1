package app.device;

public final class DefaultMarkerJ0 extends MarkerBase {

    public static final DefaultMarkerJ0 INSTANCE = new DefaultMarkerJ0();

    public DefaultMarkerJ0() {
        super(0);
    }
}
