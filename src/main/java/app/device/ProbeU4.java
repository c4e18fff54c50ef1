/*
 * Shared singleton key object, constructed once through IdKey with 0.
 */
package app.device;

public final class ProbeU4 extends IdKey {
    public static final ProbeU4 INSTANCE = new ProbeU4();

    public ProbeU4() {
        super(0);
    }
}
