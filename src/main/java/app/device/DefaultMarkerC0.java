package app.device;

public final class DefaultMarkerC0 extends MarkerBase {

    public static final DefaultMarkerC0 INSTANCE = new DefaultMarkerC0();

    public DefaultMarkerC0() {
        super(0);
    }
}
