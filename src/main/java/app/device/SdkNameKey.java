package app.device;

public final class SdkNameKey extends MarkerBase {

    public static final SdkNameKey DEFAULT = new SdkNameKey();

    public SdkNameKey() {
        super(0);
    }
}
