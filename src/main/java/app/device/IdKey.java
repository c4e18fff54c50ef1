package app.device;

/** A keyed marker of the SDK's signal names (see MarkerBase). */
public abstract class IdKey extends MarkerBase {

    public IdKey(int marker) {
        super(marker);
    }
}
