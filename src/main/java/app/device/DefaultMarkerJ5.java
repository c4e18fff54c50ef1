package app.device;

public final class DefaultMarkerJ5 extends MarkerBase {

    public static final DefaultMarkerJ5 INSTANCE = new DefaultMarkerJ5();

    public DefaultMarkerJ5() {
        super(0);
    }
}
