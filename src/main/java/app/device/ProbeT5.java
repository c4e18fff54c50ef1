/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeT5 extends IdKey {
    public static final ProbeT5 INSTANCE = new ProbeT5();

    public ProbeT5() {
        super(0);
    }
}
