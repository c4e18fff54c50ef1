package app.device;

public final class DefaultMarkerK2 extends MarkerBase {

    public static final DefaultMarkerK2 INSTANCE = new DefaultMarkerK2();

    public DefaultMarkerK2() {
        super(0);
    }
}
