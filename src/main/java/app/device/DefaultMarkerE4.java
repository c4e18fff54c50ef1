package app.device;

public final class DefaultMarkerE4 extends MarkerBase {

    public static final DefaultMarkerE4 INSTANCE = new DefaultMarkerE4();

    public DefaultMarkerE4() {
        super(0);
    }
}
