package app.device;

public final class DefaultMarkerA6 extends MarkerBase {

    public static final DefaultMarkerA6 INSTANCE = new DefaultMarkerA6();

    public DefaultMarkerA6() {
        super(0);
    }
}
