package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's layout resources, by the names its code reads. */
public final class LayoutRes {
    public static final int lp_appointment_calendar_week_days_layout = R.layout.lp_appointment_calendar_week_days_layout;
    public static final int lp_appointment_week_days_container_layout = R.layout.lp_appointment_week_days_container_layout;
    public static final int lpmessaging_ui_cobrowse_layout = R.layout.lpmessaging_ui_cobrowse_layout;
    public static final int lpmessaging_ui_fragment_caption_preview = R.layout.lpmessaging_ui_fragment_caption_preview;
}
