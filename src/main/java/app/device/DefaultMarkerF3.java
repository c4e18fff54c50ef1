package app.device;

public final class DefaultMarkerF3 extends MarkerBase {

    public static final DefaultMarkerF3 INSTANCE = new DefaultMarkerF3();

    public DefaultMarkerF3() {
        super(0);
    }
}
