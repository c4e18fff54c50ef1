package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content dimension resources, by the names its code reads. */
public final class Dimens {
    public static final int carousel_element_percent_width = R.dimen.carousel_element_percent_width;
    public static final int lpui_sc_button_border_width = R.dimen.lpui_sc_button_border_width;
    public static final int single_element_percent_width = R.dimen.single_element_percent_width;
    public static final int structured_content_border_width = R.dimen.structured_content_border_width;
    public static final int structured_content_bottom_left_radius = R.dimen.structured_content_bottom_left_radius;
    public static final int structured_content_bottom_right_radius = R.dimen.structured_content_bottom_right_radius;
    public static final int structured_content_top_left_radius = R.dimen.structured_content_top_left_radius;
    public static final int structured_content_top_right_radius = R.dimen.structured_content_top_right_radius;
}
