package app.device;

public final class DefaultMarkerK1 extends MarkerBase {

    public static final DefaultMarkerK1 INSTANCE = new DefaultMarkerK1();

    public DefaultMarkerK1() {
        super(0);
    }
}
