/*
 * Shared singleton key; it labels the collector value in slot 15.
 */
package app.device;

public final class ProbeQ0 extends IdKey {
    public static final ProbeQ0 INSTANCE = new ProbeQ0();

    public ProbeQ0() {
        super(0);
    }
}
