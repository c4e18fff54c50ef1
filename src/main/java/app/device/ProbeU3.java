/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeU3 extends IdKey {
    public static final ProbeU3 INSTANCE = new ProbeU3();

    public ProbeU3() {
        super(0);
    }
}
