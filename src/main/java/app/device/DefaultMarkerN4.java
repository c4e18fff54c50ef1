package app.device;

public final class DefaultMarkerN4 extends MarkerBase {

    public static final DefaultMarkerN4 INSTANCE = new DefaultMarkerN4();

    public DefaultMarkerN4() {
        super(0);
    }
}
