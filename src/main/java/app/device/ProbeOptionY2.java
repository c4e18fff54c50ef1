/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionY2 extends ProbeOptionBase {

    public static final ProbeOptionY2 instance = new ProbeOptionY2();
    public ProbeOptionY2() {
        super(0);
    }
}
