package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's string resources, by the names its code reads. */
public final class StringRes {
    public static final int lp_appointment_available_date_format = R.string.lp_appointment_available_date_format;
    public static final int lp_appointment_date_format = R.string.lp_appointment_date_format;
    public static final int lp_appointment_header_date_format = R.string.lp_appointment_header_date_format;
    public static final int lp_appointment_time_format = R.string.lp_appointment_time_format;
    public static final int lp_appointment_week_date_format = R.string.lp_appointment_week_date_format;
    public static final int lpmessaging_appointment_no_slots_error_message = R.string.lpmessaging_appointment_no_slots_error_message;
    public static final int lpmessaging_general_error_message = R.string.lpmessaging_general_error_message;
    public static final int lp_new_unauth_user_dialog_message = R.string.lp_new_unauth_user_dialog_message;
    public static final int lp_new_unauth_user_dialog_positive_button = R.string.lp_new_unauth_user_dialog_positive_button;
    public static final int lp_new_unauth_user_dialog_title = R.string.lp_new_unauth_user_dialog_title;
}
