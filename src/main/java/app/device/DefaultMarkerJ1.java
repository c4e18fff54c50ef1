package app.device;

public final class DefaultMarkerJ1 extends MarkerBase {

    public static final DefaultMarkerJ1 INSTANCE = new DefaultMarkerJ1();

    public DefaultMarkerJ1() {
        super(0);
    }
}
