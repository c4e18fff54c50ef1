package app.device;

public final class DefaultMarkerB0 extends MarkerBase {

    public static final DefaultMarkerB0 INSTANCE = new DefaultMarkerB0();

    public DefaultMarkerB0() {
        super(0);
    }
}
