package app.device;

public final class DefaultMarkerP3 extends MarkerBase {

    public static final DefaultMarkerP3 INSTANCE = new DefaultMarkerP3();

    public DefaultMarkerP3() {
        super(0);
    }
}
