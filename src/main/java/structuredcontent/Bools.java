package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content boolean resources, by the names its code reads. */
public final class Bools {
    public static final int darkMode_SC_QR_override_colors_from_LE = R.bool.darkMode_SC_QR_override_colors_from_LE;
    public static final int isDarkModeOn = R.bool.isDarkModeOn;
    public static final int structured_content_button_background_enabled = R.bool.structured_content_button_background_enabled;
}
