package app.device;

public final class DefaultMarkerI0 extends MarkerBase {

    public static final DefaultMarkerI0 INSTANCE = new DefaultMarkerI0();

    public DefaultMarkerI0() {
        super(0);
    }
}
