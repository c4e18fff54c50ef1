/*
 * Shared singleton key; ToolFieldItem events are stored under its key.
 */
package app.device;

public final class ProbeT4 extends IdKey {
    public static final ProbeT4 INSTANCE = new ProbeT4();

    public ProbeT4() {
        super(0);
    }
}
