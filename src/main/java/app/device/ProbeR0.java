/*
 * Shared singleton key; it labels the signal event in slot 8.
 */
package app.device;

public final class ProbeR0 extends IdKey {
    public static final ProbeR0 INSTANCE = new ProbeR0();

    public ProbeR0() {
        super(0);
    }
}
