package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content drawable resources, by the names its code reads. */
public final class Drawables {
    public static final int lp_structured_content_button = R.drawable.lp_structured_content_button;
    public static final int shadow = R.drawable.shadow;
    public static final int vertical_border_line = R.drawable.vertical_border_line;
}
