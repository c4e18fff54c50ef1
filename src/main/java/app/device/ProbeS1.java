/*
 * Shared singleton key object built through IdKey with argument 0.
 */
package app.device;

public final class ProbeS1 extends IdKey {
    public static final ProbeS1 INSTANCE = new ProbeS1();

    public ProbeS1() {
        super(0);
    }
}
