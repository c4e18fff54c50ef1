/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionZ5 extends ProbeOptionBase {
    public static final ProbeOptionZ5 instance = new ProbeOptionZ5();
    public ProbeOptionZ5() {
        super(0);
    }
}
