/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionZ0 extends ProbeOptionBase {
    public static final ProbeOptionZ0 instance = new ProbeOptionZ0();
    public ProbeOptionZ0() {
        super(0);
    }
}
