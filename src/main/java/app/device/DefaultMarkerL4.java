package app.device;

public final class DefaultMarkerL4 extends MarkerBase {

    public static final DefaultMarkerL4 INSTANCE = new DefaultMarkerL4();

    public DefaultMarkerL4() {
        super(0);
    }
}
