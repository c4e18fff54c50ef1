/*
 * Unwraps a ProbeBase: an OkResult yields its value, an ErrResult yields null or a caller-given
 * default, and any other subtype throws NoWhenBranchMatchedException.
 */
package app.device;

import kotlin.NoWhenBranchMatchedException;

public abstract class ValueExtractor {
    public static final Object valueOrNull(ProbeBase probeBase) {
        Object obj;
        if (probeBase instanceof OkResult) {
            obj = ((OkResult) probeBase).value;
        } else if (probeBase instanceof ErrResult) {
            obj = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return obj;
    }

    /**
     * Unlike valueOrNull, the caller picks the failure value; passing null makes both methods
     * return the same.
     */
    public static final Object valueOrDefault(ProbeBase probeBase, Object defaultValue) {
        if (probeBase instanceof OkResult) {
            return ((OkResult) probeBase).value;
        } else if (probeBase instanceof ErrResult) {
            return defaultValue;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
