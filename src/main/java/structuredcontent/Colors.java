package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content colour resources, by the names its code reads. */
public final class Colors {
    public static final int sc_buttonElement_background_color = R.color.sc_buttonElement_background_color;
    public static final int sc_buttonElement_text_color = R.color.sc_buttonElement_text_color;
    public static final int structured_content_background_color = R.color.structured_content_background_color;
    public static final int structured_content_border_color = R.color.structured_content_border_color;
}
