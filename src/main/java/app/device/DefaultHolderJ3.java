package app.device;

public final class DefaultHolderJ3 extends ProbeGroup {

    public static final DefaultHolderJ3 INSTANCE = new DefaultHolderJ3();

    public DefaultHolderJ3() {
        super(0);
    }
}
