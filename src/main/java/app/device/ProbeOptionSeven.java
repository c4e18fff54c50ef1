/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionSeven extends ProbeOptionBase {
    public static final ProbeOptionSeven instance = new ProbeOptionSeven();
    public ProbeOptionSeven() {
        super(0);
    }
}
