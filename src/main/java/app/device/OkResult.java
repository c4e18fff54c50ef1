package app.device;

/**
 * The success side of {@link ProbeBase}: the value a probe produced.
 */
public final class OkResult extends ProbeBase {

    public final Object value;

    public OkResult(Object value) {
        this.value = value;
    }
}
