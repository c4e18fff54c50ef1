/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeT3 extends IdKey {
    public static final ProbeT3 INSTANCE = new ProbeT3();

    public ProbeT3() {
        super(0);
    }
}
