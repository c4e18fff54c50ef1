package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content string resources, by the names its code reads. */
public final class Strings {
    public static final int lp_accessibility_sc_destination = R.string.lp_accessibility_sc_destination;
    public static final int lp_accessibility_sc_image = R.string.lp_accessibility_sc_image;
    public static final int lp_accessibility_sc_map = R.string.lp_accessibility_sc_map;
    public static final int lp_accessibility_sc_text = R.string.lp_accessibility_sc_text;
}
