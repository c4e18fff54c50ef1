package app.device;

public final class DefaultMarkerK extends MarkerBase {

    public static final DefaultMarkerK INSTANCE = new DefaultMarkerK();

    public DefaultMarkerK() {
        super(0);
    }
}
