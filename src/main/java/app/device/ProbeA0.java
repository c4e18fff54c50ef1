package app.device;

public final class ProbeA0 extends IdKey {
    public static final ProbeA0 INSTANCE = new ProbeA0();

    public ProbeA0() {
        super(0);
    }
}
