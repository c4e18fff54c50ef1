package app.device;

public final class DefaultMarkerL1 extends MarkerBase {

    public static final DefaultMarkerL1 INSTANCE = new DefaultMarkerL1();

    public DefaultMarkerL1() {
        super(0);
    }
}
