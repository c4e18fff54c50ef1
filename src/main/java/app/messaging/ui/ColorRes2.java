package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's color resources, by the names its code reads. */
public final class ColorRes2 {
    public static final int lp_appointment_scheduler_background_color = R.color.lp_appointment_scheduler_background_color;
    public static final int lp_appointment_selected_background_color = R.color.lp_appointment_selected_background_color;
    public static final int lp_appointment_selected_time_text_color = R.color.lp_appointment_selected_time_text_color;
    public static final int lp_appointment_selected_title_text_color = R.color.lp_appointment_selected_title_text_color;
    public static final int lp_appointment_time_text_color = R.color.lp_appointment_time_text_color;
    public static final int lp_appointment_title_text_color = R.color.lp_appointment_title_text_color;
    public static final int lp_appointment_week_day_inactive_text_color = R.color.lp_appointment_week_day_inactive_text_color;
}
