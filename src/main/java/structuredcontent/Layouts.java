package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content layout resources, by the names its code reads. */
public final class Layouts {
    public static final int lp_structured_content_bubble_carousel = R.layout.lp_structured_content_bubble_carousel;
    public static final int lp_structured_content_bubble_element_button = R.layout.lp_structured_content_bubble_element_button;
    public static final int lp_structured_content_bubble_element_image = R.layout.lp_structured_content_bubble_element_image;
    public static final int lp_structured_content_bubble_element_map = R.layout.lp_structured_content_bubble_element_map;
    public static final int lp_structured_content_bubble_element_quick_replies = R.layout.lp_structured_content_bubble_element_quick_replies;
    public static final int lp_structured_content_bubble_element_text_view = R.layout.lp_structured_content_bubble_element_text_view;
    public static final int lp_structured_content_bubble_horizontal_separator = R.layout.lp_structured_content_bubble_horizontal_separator;
    public static final int lp_structured_content_bubble_layout_horizontal = R.layout.lp_structured_content_bubble_layout_horizontal;
    public static final int lp_structured_content_bubble_layout_vertical = R.layout.lp_structured_content_bubble_layout_vertical;
    public static final int lp_structured_content_bubble_vertical_separator = R.layout.lp_structured_content_bubble_vertical_separator;
}
