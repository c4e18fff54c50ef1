package app.device;

/**
 * Base of the SDK's keyed markers: each singleton stands for one key of the SDK's requests. The
 * SDK's own key texts are not held by the code, so a marker's key is its own class name.
 */
public abstract class MarkerBase {

    public MarkerBase(int marker) {
    }

    public final String value() {
        return getClass().getSimpleName();
    }

    /** The same key text, under the name some callers read it by. */
    public final String key() {
        return value();
    }

    /** The same key text, under the name some callers read it by. */
    public final String get() {
        return value();
    }
}
