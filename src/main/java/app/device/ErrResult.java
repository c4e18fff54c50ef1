package app.device;

/**
 * The failure side of {@link ProbeBase}: the error a probe ended with.
 */
public final class ErrResult extends ProbeBase {

    public final Object error;

    public ErrResult(Object error) {
        this.error = error;
    }
}
