package app.device;

/**
 * Status sent beside a collected field: whether a value was found (see ProbeOptionOne and
 * ProbeOptionMinusOne).
 */
public abstract class FieldStatus {

    public final int code;

    public final int flags;

    public FieldStatus(int code, int flags) {
        this.code = code;
        this.flags = flags;
    }
}
