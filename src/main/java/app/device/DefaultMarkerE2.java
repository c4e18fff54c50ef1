package app.device;

public final class DefaultMarkerE2 extends MarkerBase {

    public static final DefaultMarkerE2 INSTANCE = new DefaultMarkerE2();

    public DefaultMarkerE2() {
        super(0);
    }
}
