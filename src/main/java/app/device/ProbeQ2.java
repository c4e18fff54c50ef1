/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeQ2 extends IdKey {
    public static final ProbeQ2 INSTANCE = new ProbeQ2();

    public ProbeQ2() {
        super(0);
    }
}
