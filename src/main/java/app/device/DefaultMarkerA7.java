package app.device;

public final class DefaultMarkerA7 extends MarkerBase {

    public static final DefaultMarkerA7 INSTANCE = new DefaultMarkerA7();

    public DefaultMarkerA7() {
        super(0);
    }
}
