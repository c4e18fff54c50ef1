package app.device;

public final class ProbeJ0 extends IdKey {
    public static final ProbeJ0 INSTANCE = new ProbeJ0();

    public ProbeJ0() {
        super(0);
    }
}
