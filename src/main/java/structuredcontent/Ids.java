package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content view-id resources, by the names its code reads. */
public final class Ids {
    public static final int button_element = R.id.button_element;
    public static final int button_text = R.id.button_text;
    public static final int image_element = R.id.image_element;
    public static final int map_view_element = R.id.map_view_element;
}
