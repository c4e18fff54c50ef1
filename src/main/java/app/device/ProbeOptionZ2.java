/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionZ2 extends ProbeOptionBase {
    public static final ProbeOptionZ2 instance = new ProbeOptionZ2();
    public ProbeOptionZ2() {
        super(0);
    }
}
