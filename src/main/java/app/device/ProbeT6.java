/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeT6 extends IdKey {
    public static final ProbeT6 INSTANCE = new ProbeT6();

    public ProbeT6() {
        super(0);
    }
}
