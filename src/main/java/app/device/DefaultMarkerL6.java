package app.device;

public final class DefaultMarkerL6 extends MarkerBase {

    public static final DefaultMarkerL6 INSTANCE = new DefaultMarkerL6();

    public DefaultMarkerL6() {
        super(0);
    }
}
