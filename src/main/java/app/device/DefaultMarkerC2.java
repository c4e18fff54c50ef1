package app.device;

public final class DefaultMarkerC2 extends MarkerBase {

    public static final DefaultMarkerC2 INSTANCE = new DefaultMarkerC2();

    public DefaultMarkerC2() {
        super(0);
    }
}
