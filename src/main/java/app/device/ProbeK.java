package app.device;

public final class ProbeK extends IdKey {
    public static final ProbeK INSTANCE = new ProbeK();

    public ProbeK() {
        super(0);
    }
}
