/*
 * Shared singleton LogPolicy subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionX6 extends LogPolicy {
    public static final ProbeOptionX6 instance = new ProbeOptionX6();
    public ProbeOptionX6() {
        super(0);
    }
}
