package app.device;

public final class DefaultMarkerJ6 extends MarkerBase {

    public static final DefaultMarkerJ6 INSTANCE = new DefaultMarkerJ6();

    public DefaultMarkerJ6() {
        super(0);
    }
}
