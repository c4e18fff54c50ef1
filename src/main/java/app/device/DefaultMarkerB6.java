package app.device;

public final class DefaultMarkerB6 extends MarkerBase {

    public static final DefaultMarkerB6 INSTANCE = new DefaultMarkerB6();

    public DefaultMarkerB6() {
        super(0);
    }
}
