package app.device;

public final class DefaultMarkerI3 extends MarkerBase {

    public static final DefaultMarkerI3 INSTANCE = new DefaultMarkerI3();

    public DefaultMarkerI3() {
        super(0);
    }
}
