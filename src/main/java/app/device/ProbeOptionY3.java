/*
 * Shared singleton ProbeGroup subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionY3 extends ProbeGroup {

    public static final ProbeOptionY3 instance = new ProbeOptionY3();
    public ProbeOptionY3() {
        super(0);
    }
}
