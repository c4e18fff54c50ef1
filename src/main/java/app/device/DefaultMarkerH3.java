package app.device;

public final class DefaultMarkerH3 extends MarkerBase {

    public static final DefaultMarkerH3 INSTANCE = new DefaultMarkerH3();

    public DefaultMarkerH3() {
        super(0);
    }
}
