package app.device;

public final class DefaultMarkerI6 extends MarkerBase {

    public static final DefaultMarkerI6 INSTANCE = new DefaultMarkerI6();

    public DefaultMarkerI6() {
        super(0);
    }
}
