/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeR1 extends IdKey {
    public static final ProbeR1 INSTANCE = new ProbeR1();

    public ProbeR1() {
        super(0);
    }
}
