package app.device;

public final class ProbeC extends IdKey {
    public static final ProbeC INSTANCE = new ProbeC();

    public ProbeC() {
        super(0);
    }
}
