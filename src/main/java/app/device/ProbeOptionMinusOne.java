/*
 * Shared singleton FieldStatus, built with the arguments -1 and 0.
 */
package app.device;

public final class ProbeOptionMinusOne extends FieldStatus {
    public static final ProbeOptionMinusOne instance = new ProbeOptionMinusOne();
    public ProbeOptionMinusOne() {
        super(-1, 0);
    }
}
