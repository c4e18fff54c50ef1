package app.device;

public final class DefaultMarkerI1 extends MarkerBase {

    public static final DefaultMarkerI1 INSTANCE = new DefaultMarkerI1();

    public DefaultMarkerI1() {
        super(0);
    }
}
