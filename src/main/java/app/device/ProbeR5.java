/*
 * Shared singleton key; StringFieldItem events are stored under its key.
 */
package app.device;

public final class ProbeR5 extends IdKey {
    public static final ProbeR5 INSTANCE = new ProbeR5();

    public ProbeR5() {
        super(0);
    }
}
