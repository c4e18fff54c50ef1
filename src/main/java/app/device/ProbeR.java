/*
 * Shared singleton key; it labels the signal event in slot 2.
 */
package app.device;

public final class ProbeR extends IdKey {
    public static final ProbeR INSTANCE = new ProbeR();

    public ProbeR() {
        super(0);
    }
}
