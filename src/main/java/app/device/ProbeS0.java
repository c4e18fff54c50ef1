/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeS0 extends IdKey {
    public static final ProbeS0 INSTANCE = new ProbeS0();

    public ProbeS0() {
        super(0);
    }
}
