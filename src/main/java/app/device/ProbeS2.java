/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeS2 extends IdKey {
    public static final ProbeS2 INSTANCE = new ProbeS2();

    public ProbeS2() {
        super(0);
    }
}
