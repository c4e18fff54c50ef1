/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeS6 extends IdKey {
    public static final ProbeS6 INSTANCE = new ProbeS6();

    public ProbeS6() {
        super(0);
    }
}
