/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionEight extends ProbeOptionBase {
    public static final ProbeOptionEight instance = new ProbeOptionEight();
    public ProbeOptionEight() {
        super(0);
    }
}
