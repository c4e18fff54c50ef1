package app.device;

public final class DefaultMarkerJ extends MarkerBase {

    public static final DefaultMarkerJ INSTANCE = new DefaultMarkerJ();

    public DefaultMarkerJ() {
        super(0);
    }
}
