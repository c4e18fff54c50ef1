package app.device;

public abstract class ProbeBase {
    public ProbeBase() {}
    /**
     * The int argument is ignored, so both constructors behave the same.
     */
    public ProbeBase(int marker) {
        this();
    }
}
