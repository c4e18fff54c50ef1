package app.device;

public final class DefaultMarkerL extends MarkerBase {

    public static final DefaultMarkerL INSTANCE = new DefaultMarkerL();

    public DefaultMarkerL() {
        super(0);
    }
}
