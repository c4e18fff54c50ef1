package app.device;

public final class ProbeB5 extends IdKey {
    public static final ProbeB5 INSTANCE = new ProbeB5();

    public ProbeB5() {
        super(0);
    }
}
