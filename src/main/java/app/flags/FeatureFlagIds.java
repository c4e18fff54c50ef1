/*
 * Holds three integer identifier constants, ff_ep, ff_sdk_b and ff_sdk_ver, each assigned once in
 * the static initializer.
 */
package app.flags;

public final class FeatureFlagIds {
    public static final int ff_ep;
    public static final int ff_sdk_b;
    public static final int ff_sdk_ver;

    static {
        ff_ep = 2131951962;
        ff_sdk_b = 2131951963;
        ff_sdk_ver = 2131951964;
    }
}
