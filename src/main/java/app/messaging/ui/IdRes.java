package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's id resources, by the names its code reads. */
public final class IdRes {
    public static final int llTitleWeekContainer = R.id.llTitleWeekContainer;
    public static final int weekDaysViewPager = R.id.weekDaysViewPager;
    public static final int lpmessaging_ui_webview = R.id.lpmessaging_ui_webview;
    public static final int lpui_caption_preview_image = R.id.lpui_caption_preview_image;
    public static final int lpui_caption_preview_text = R.id.lpui_caption_preview_text;
    public static final int lpui_enter_message_text = R.id.lpui_enter_message_text;
    public static final int lpui_attach_file = R.id.lpui_attach_file;
    public static final int lpui_enter_message_send = R.id.lpui_enter_message_send;
    public static final int lpui_enter_message_send_button = R.id.lpui_enter_message_send_button;
    public static final int lpui_id_for_enter_text = R.id.lpui_id_for_enter_text;
    public static final int lpui_message_text = R.id.lpui_message_text;
    public static final int lpui_message_image = R.id.lpui_message_image;
    public static final int lpui_message_status_image = R.id.lpui_message_status_image;
    public static final int lpui_message_download_icon = R.id.lpui_message_download_icon;
    public static final int lpui_message_progress_bar = R.id.lpui_message_progress_bar;
    public static final int lpui_message_timestamp = R.id.lpui_message_timestamp;
    public static final int lpui_message_form_icon = R.id.lpui_message_form_icon;
    public static final int lpui_message_form_image = R.id.lpui_message_form_image;
    public static final int lpui_message_form_wrapper = R.id.lpui_message_form_wrapper;
    public static final int lpui_message_form_progressbar = R.id.lpui_message_form_progressbar;
    public static final int lpui_message_text_title = R.id.lpui_message_text_title;
    public static final int lpui_message_form_btn = R.id.lpui_message_form_btn;
    public static final int lpui_message_progress_bar_general = R.id.lpui_message_progress_bar_general;
    public static final int lpui_message_description = R.id.lpui_message_description;
    public static final int lpui_title_message = R.id.lpui_title_message;
    public static final int lpui_image_message_view = R.id.lpui_image_message_view;
    public static final int lpui_message_site_name = R.id.lpui_message_site_name;
    public static final int lpui_voice_play_pause_button = R.id.lpui_voice_play_pause_button;
    public static final int lpui_voice_play_progress_bar = R.id.lpui_voice_play_progress_bar;
    public static final int lpui_voice_duration_text_view = R.id.lpui_voice_duration_text_view;
}
