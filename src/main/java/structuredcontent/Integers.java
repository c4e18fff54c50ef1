package structuredcontent;

import com.vellaria.cn.app.R;

/** The structured-content integer resources, by the names its code reads. */
public final class Integers {
    public static final int structured_content_map_zoom = R.integer.structured_content_map_zoom;
}
