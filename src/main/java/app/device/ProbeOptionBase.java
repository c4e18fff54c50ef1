package app.device;

/** A keyed option singleton of the SDK's probes (see MarkerBase). */
public abstract class ProbeOptionBase extends MarkerBase {

    public ProbeOptionBase(int marker) {
        super(marker);
    }
}
