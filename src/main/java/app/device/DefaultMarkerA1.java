package app.device;

public final class DefaultMarkerA1 extends MarkerBase {

    public static final DefaultMarkerA1 INSTANCE = new DefaultMarkerA1();

    public DefaultMarkerA1() {
        super(0);
    }
}
