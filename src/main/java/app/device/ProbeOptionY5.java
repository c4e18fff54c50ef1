/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionY5 extends ProbeOptionBase {
    public static final ProbeOptionY5 instance = new ProbeOptionY5();
    public ProbeOptionY5() {
        super(0);
    }
}
