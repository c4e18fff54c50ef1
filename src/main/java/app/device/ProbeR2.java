/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeR2 extends IdKey {
    public static final ProbeR2 INSTANCE = new ProbeR2();

    public ProbeR2() {
        super(0);
    }
}
