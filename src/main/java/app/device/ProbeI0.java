package app.device;

public final class ProbeI0 extends IdKey {
    public static final ProbeI0 INSTANCE = new ProbeI0();

    public ProbeI0() {
        super(0);
    }
}
