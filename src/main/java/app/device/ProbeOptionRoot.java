package app.device;

/** A snapshot option that stands where a BaseSnapshot is expected (UrlRequest). */
public abstract class ProbeOptionRoot extends BaseSnapshot {

    public ProbeOptionRoot(int marker) {
        super(marker);
    }
}
