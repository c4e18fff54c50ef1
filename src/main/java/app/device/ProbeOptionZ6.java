/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionZ6 extends ProbeOptionBase {
    public static final ProbeOptionZ6 instance = new ProbeOptionZ6();
    public ProbeOptionZ6() {
        super(0);
    }
}
