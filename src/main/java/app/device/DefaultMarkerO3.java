package app.device;

public final class DefaultMarkerO3 extends MarkerBase {

    public static final DefaultMarkerO3 INSTANCE = new DefaultMarkerO3();

    public DefaultMarkerO3() {
        super(0);
    }
}
