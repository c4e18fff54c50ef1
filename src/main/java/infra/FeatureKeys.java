package infra;

import com.vellaria.cn.app.R;

/** The messaging library's feature switches (bool resources), by the names its code reads. */
public final class FeatureKeys {
    public static final int enable_client_only_masking = R.bool.enable_client_only_masking;
    public static final int enable_real_time_masking = R.bool.enable_real_time_masking;
}
