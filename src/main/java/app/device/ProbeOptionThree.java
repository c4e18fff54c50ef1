/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionThree extends ProbeOptionBase {
    public static final ProbeOptionThree instance = new ProbeOptionThree();
    public ProbeOptionThree() {
        super(0);
    }
}
