package app.device;

/**
 * Shared singleton; like its siblings, it passes 0 to ProbeOptionBase.
 */
public final class TimeoutPolicyNone extends ProbeOptionBase {
    public static final TimeoutPolicyNone instance = new TimeoutPolicyNone();
    public TimeoutPolicyNone() {
        super(0);
    }
}
