/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionX extends ProbeOptionBase {
    public static final ProbeOptionX instance = new ProbeOptionX();
    public ProbeOptionX() {
        super(0);
    }
}
