package app.device;

public final class ProbeJ extends IdKey {
    public static final ProbeJ INSTANCE = new ProbeJ();

    public ProbeJ() {
        super(0);
    }
}
