package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's dimension resources, by the names its code reads. */
public final class DimenRes2 {
    public static final int agent_bubble_stroke_width = R.dimen.agent_bubble_stroke_width;
    public static final int agent_bubble_link_preview_background_stroke_width = R.dimen.agent_bubble_link_preview_background_stroke_width;
}
