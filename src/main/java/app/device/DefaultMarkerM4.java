package app.device;

public final class DefaultMarkerM4 extends MarkerBase {

    public static final DefaultMarkerM4 INSTANCE = new DefaultMarkerM4();

    public DefaultMarkerM4() {
        super(0);
    }
}
