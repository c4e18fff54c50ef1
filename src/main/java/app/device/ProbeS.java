/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeS extends IdKey {
    public static final ProbeS INSTANCE = new ProbeS();

    public ProbeS() {
        super(0);
    }
}
