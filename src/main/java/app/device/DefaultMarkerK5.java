package app.device;

public final class DefaultMarkerK5 extends MarkerBase {

    public static final DefaultMarkerK5 INSTANCE = new DefaultMarkerK5();

    public DefaultMarkerK5() {
        super(0);
    }
}
