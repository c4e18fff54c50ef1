package app.device;

public final class DefaultMarkerK4 extends MarkerBase {

    public static final DefaultMarkerK4 INSTANCE = new DefaultMarkerK4();

    public DefaultMarkerK4() {
        super(0);
    }
}
