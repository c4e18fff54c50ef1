package app.device;

public final class DefaultMarker extends MarkerBase {

    public static final DefaultMarker DEFAULT = new DefaultMarker();

    public DefaultMarker() {
        super(0);
    }
}
