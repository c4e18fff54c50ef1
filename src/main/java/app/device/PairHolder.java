package app.device;

/**
 * Holds an {@link SdkConfig} together with a {@link LogPolicy}.
 */
public final class PairHolder{
    /**
     * Both references are kept as passed, and neither is checked for null.
     */
    public final SdkConfig settings;

    public final LogPolicy fallback;
    public PairHolder(SdkConfig settings, LogPolicy fallback){
        this.settings = settings;
        this.fallback = fallback;
    }
}
