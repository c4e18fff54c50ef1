/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionZ1 extends ProbeOptionBase {
    public static final ProbeOptionZ1 instance = new ProbeOptionZ1();
    public ProbeOptionZ1() {
        super(0);
    }
}
