package app.device;

public final class ProbeOptionOne extends FieldStatus {
    public static final ProbeOptionOne instance = new ProbeOptionOne();
    public ProbeOptionOne() {
        // The found counterpart of ProbeOptionMinusOne.
        super(1, 0);
    }
}
