package app.device;

public final class DefaultMarkerI2 extends MarkerBase {

    public static final DefaultMarkerI2 INSTANCE = new DefaultMarkerI2();

    public DefaultMarkerI2() {
        super(0);
    }
}
