package app.device;

public final class ProbeY5 extends IdKey {
    public static final ProbeY5 INSTANCE = new ProbeY5();

    public ProbeY5() {
        super(0);
    }
}
