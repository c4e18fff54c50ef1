package app.device;

public final class DefaultMarkerJ2 extends MarkerBase {

    public static final DefaultMarkerJ2 INSTANCE = new DefaultMarkerJ2();

    public DefaultMarkerJ2() {
        super(0);
    }
}
