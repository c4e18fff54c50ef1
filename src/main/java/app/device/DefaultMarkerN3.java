package app.device;

public final class DefaultMarkerN3 extends MarkerBase {

    public static final DefaultMarkerN3 INSTANCE = new DefaultMarkerN3();

    public DefaultMarkerN3() {
        super(0);
    }
}
