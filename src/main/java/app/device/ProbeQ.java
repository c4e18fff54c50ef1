/*
 * Shared singleton key; it labels the signal event in slot 4.
 */
package app.device;

public final class ProbeQ extends IdKey {
    public static final ProbeQ INSTANCE = new ProbeQ();

    public ProbeQ() {
        super(0);
    }
}
