/*
 * Shared singleton built through ProbeGroup, not IdKey, with argument 0.
 */
package app.device;

public final class ProbeQ3 extends ProbeGroup {
    public static final ProbeQ3 INSTANCE = new ProbeQ3();

    public ProbeQ3() {
        super(0);
    }
}
