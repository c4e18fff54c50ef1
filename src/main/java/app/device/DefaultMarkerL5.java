package app.device;

public final class DefaultMarkerL5 extends MarkerBase {

    public static final DefaultMarkerL5 INSTANCE = new DefaultMarkerL5();

    public DefaultMarkerL5() {
        super(0);
    }
}
