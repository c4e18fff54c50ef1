/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeT0 extends IdKey {
    public static final ProbeT0 INSTANCE = new ProbeT0();

    public ProbeT0() {
        super(0);
    }
}
