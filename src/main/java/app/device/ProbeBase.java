/*
 * Sealed result type whose every value is an OkResult or an ErrResult; the int constructor ignores
 * its argument.
 */
package app.device;

public abstract sealed class ProbeBase permits OkResult, ErrResult {
    public ProbeBase() {}
    public ProbeBase(int marker) {
        this();
    }
}
