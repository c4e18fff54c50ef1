package app.device;

public final class DefaultMarkerM5 extends MarkerBase {

    public static final DefaultMarkerM5 INSTANCE = new DefaultMarkerM5();

    public DefaultMarkerM5() {
        super(0);
    }
}
