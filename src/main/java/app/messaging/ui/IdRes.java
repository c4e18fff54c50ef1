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
}
