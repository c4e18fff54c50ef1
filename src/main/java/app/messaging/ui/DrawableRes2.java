package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's drawable resources, by the names its code reads. */
public final class DrawableRes2 {
    public static final int lp_default_appointment_avatar = R.drawable.lp_default_appointment_avatar;
    public static final int lp_selected_appointment_date_bg = R.drawable.lp_selected_appointment_date_bg;
}
