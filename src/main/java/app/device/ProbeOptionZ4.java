/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionZ4 extends ProbeOptionBase {
    public static final ProbeOptionZ4 instance = new ProbeOptionZ4();
    public ProbeOptionZ4() {
        super(0);
    }
}
