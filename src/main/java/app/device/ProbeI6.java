package app.device;

public final class ProbeI6 extends IdKey {
    public static final ProbeI6 INSTANCE = new ProbeI6();

    public ProbeI6() {
        super(0);
    }
}
