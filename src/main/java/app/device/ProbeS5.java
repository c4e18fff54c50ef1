/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeS5 extends IdKey {
    public static final ProbeS5 INSTANCE = new ProbeS5();

    public ProbeS5() {
        super(0);
    }
}
