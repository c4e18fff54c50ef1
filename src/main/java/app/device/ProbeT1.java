/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeT1 extends IdKey {
    public static final ProbeT1 INSTANCE = new ProbeT1();

    public ProbeT1() {
        super(0);
    }
}
