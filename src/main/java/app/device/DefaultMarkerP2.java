package app.device;

public final class DefaultMarkerP2 extends MarkerBase {

    public static final DefaultMarkerP2 INSTANCE = new DefaultMarkerP2();

    public DefaultMarkerP2() {
        super(0);
    }
}
