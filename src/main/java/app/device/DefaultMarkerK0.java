package app.device;

public final class DefaultMarkerK0 extends MarkerBase {

    public static final DefaultMarkerK0 INSTANCE = new DefaultMarkerK0();

    public DefaultMarkerK0() {
        super(0);
    }
}
