package app.device;

/** The logging policy kept beside a config (PairHolder.fallback). */
public abstract class LogPolicy {

    public LogPolicy(int marker) {
    }
}
