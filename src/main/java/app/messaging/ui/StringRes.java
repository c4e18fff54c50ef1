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
    public static final int lp_accessibility_file_icon = R.string.lp_accessibility_file_icon;
    public static final int lp_add_a_caption = R.string.lp_add_a_caption;
    public static final int lp_accessibility_image_caption = R.string.lp_accessibility_image_caption;
    public static final int lp_send_photo = R.string.lp_send_photo;
    public static final int lp_send_document = R.string.lp_send_document;
    public static final int lp_accessibility_agent = R.string.lp_accessibility_agent;
    public static final int lp_accessibility_photo = R.string.lp_accessibility_photo;
    public static final int lp_accessibility_file = R.string.lp_accessibility_file;
    public static final int lp_accessibility_read = R.string.lp_accessibility_read;
    public static final int lp_accessibility_not_sent = R.string.lp_accessibility_not_sent;
    public static final int lp_accessibility_received = R.string.lp_accessibility_received;
    public static final int lpmessaging_ui_secure_form_to_fill_in_message = R.string.lpmessaging_ui_secure_form_to_fill_in_message;
    public static final int lpmessaging_ui_secure_form_error_message = R.string.lpmessaging_ui_secure_form_error_message;
    public static final int lpmessaging_ui_secure_form_viewed_message = R.string.lpmessaging_ui_secure_form_viewed_message;
    public static final int lpmessaging_ui_secure_form_expired_message = R.string.lpmessaging_ui_secure_form_expired_message;
    public static final int lpmessaging_ui_secure_form_submitted_message = R.string.lpmessaging_ui_secure_form_submitted_message;
    public static final int lpmessaging_ui_fill_in_form_text_button = R.string.lpmessaging_ui_fill_in_form_text_button;
    public static final int lp_no_network_toast_message = R.string.lp_no_network_toast_message;
    public static final int lp_resend_failed_conversation_closed = R.string.lp_resend_failed_conversation_closed;
    public static final int lp_accessibility_sc_button = R.string.lp_accessibility_sc_button;
    public static final int lp_accessibility_link = R.string.lp_accessibility_link;
    public static final int lp_accessibility_you = R.string.lp_accessibility_you;
    public static final int lp_accessibility_voice = R.string.lp_accessibility_voice;
}
