package app.device;

public final class DefaultMarkerC1 extends MarkerBase {

    public static final DefaultMarkerC1 INSTANCE = new DefaultMarkerC1();

    public DefaultMarkerC1() {
        super(0);
    }
}
