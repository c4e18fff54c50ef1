package app.device;

public final class DefaultMarkerM3 extends MarkerBase {

    public static final DefaultMarkerM3 INSTANCE = new DefaultMarkerM3();

    public DefaultMarkerM3() {
        super(0);
    }
}
