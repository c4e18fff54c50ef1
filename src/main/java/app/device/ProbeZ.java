package app.device;

public final class ProbeZ extends IdKey {
    public static final ProbeZ INSTANCE = new ProbeZ();

    public ProbeZ() {
        super(0);
    }
}
