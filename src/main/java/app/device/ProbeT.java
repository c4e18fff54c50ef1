/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeT extends IdKey {
    public static final ProbeT INSTANCE = new ProbeT();

    public ProbeT() {
        super(0);
    }
}
