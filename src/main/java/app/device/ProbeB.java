package app.device;

public final class ProbeB extends IdKey {
    public static final ProbeB INSTANCE = new ProbeB();

    public ProbeB() {
        super(0);
    }
}
