/*
 * Shared singleton ProbeOptionBase subtype, built by passing 0 to its parent.
 */
package app.device;

public final class ProbeOptionFour extends ProbeOptionBase {
    public static final ProbeOptionFour instance = new ProbeOptionFour();
    public ProbeOptionFour() {
        super(0);
    }
}
