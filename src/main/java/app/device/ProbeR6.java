/*
 * Shared singleton key; it labels the signal event in slot 12.
 */
package app.device;

public final class ProbeR6 extends IdKey {
    public static final ProbeR6 INSTANCE = new ProbeR6();

    public ProbeR6() {
        super(0);
    }
}
