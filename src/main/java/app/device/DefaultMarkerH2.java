package app.device;

public final class DefaultMarkerH2 extends MarkerBase {

    public static final DefaultMarkerH2 INSTANCE = new DefaultMarkerH2();

    public DefaultMarkerH2() {
        super(0);
    }
}
