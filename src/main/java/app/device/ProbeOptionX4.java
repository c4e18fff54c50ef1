/*
 * Shared singleton ProbeOptionRoot subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionX4 extends ProbeOptionRoot {
    public static final ProbeOptionX4 instance = new ProbeOptionX4();
    public ProbeOptionX4() {
        super(0);
    }
}
