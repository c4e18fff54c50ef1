/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeQ1 extends IdKey {
    public static final ProbeQ1 INSTANCE = new ProbeQ1();

    public ProbeQ1() {
        super(0);
    }
}
