package app.device;

public final class ProbeZ6 extends IdKey {
    public static final ProbeZ6 INSTANCE = new ProbeZ6();

    public ProbeZ6() {
        super(0);
    }
}
