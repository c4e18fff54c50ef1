package app.device;

public final class DefaultMarkerK6 extends MarkerBase {

    public static final DefaultMarkerK6 INSTANCE = new DefaultMarkerK6();

    public DefaultMarkerK6() {
        super(0);
    }
}
