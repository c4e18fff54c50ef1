package infra;

import com.vellaria.cn.app.R;

/** The messaging library's masking settings (string resources), by the names its code reads. */
public final class StringKeys {
    public static final int client_only_mask_character = R.string.client_only_mask_character;
    public static final int client_only_masking_regex = R.string.client_only_masking_regex;
    public static final int real_time_mask_character = R.string.real_time_mask_character;
    public static final int real_time_masking_regex = R.string.real_time_masking_regex;
}
