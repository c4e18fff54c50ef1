package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's drawable resources, by the names its code reads. */
public final class DrawableRes2 {
    public static final int lp_default_appointment_avatar = R.drawable.lp_default_appointment_avatar;
    public static final int lp_selected_appointment_date_bg = R.drawable.lp_selected_appointment_date_bg;
    public static final int lp_pdf_thumbnail = R.drawable.lp_pdf_thumbnail;
    public static final int lp_xlsx_thumbnail = R.drawable.lp_xlsx_thumbnail;
    public static final int lp_docx_thumbnail = R.drawable.lp_docx_thumbnail;
    public static final int lp_pptx_thumbnail = R.drawable.lp_pptx_thumbnail;
    public static final int lp_messaging_ui_icon_image_broken = R.drawable.lp_messaging_ui_icon_image_broken;
    public static final int lpmessaging_ui_image_download = R.drawable.lpmessaging_ui_image_download;
    public static final int lpmessaging_ui_image_light_large = R.drawable.lpmessaging_ui_image_light_large;
    public static final int lpmessaging_ui_ic_pci_form_error = R.drawable.lpmessaging_ui_ic_pci_form_error;
    public static final int lpmessaging_ui_ic_pci_form_no_access = R.drawable.lpmessaging_ui_ic_pci_form_no_access;
    public static final int lpmessaging_ui_ic_pci_form_submitted = R.drawable.lpmessaging_ui_ic_pci_form_submitted;
    public static final int lpmessaging_ui_ic_pci_form_form_without_status = R.drawable.lpmessaging_ui_ic_pci_form_form_without_status;
    public static final int lpmessaging_ui_ic_pci_form_form = R.drawable.lpmessaging_ui_ic_pci_form_form;
    public static final int lpmessaging_ui_secure_form_progress_bar = R.drawable.lpmessaging_ui_secure_form_progress_bar;
    public static final int lp_messaging_ui_ic_voice_play = R.drawable.lp_messaging_ui_ic_voice_play;
    public static final int lp_messaging_ui_ic_voice_pause = R.drawable.lp_messaging_ui_ic_voice_pause;
    public static final int lpmessaging_ui_voice_download = R.drawable.lpmessaging_ui_voice_download;
    public static final int lpinfra_ui_chat_bubble_start = R.drawable.lpinfra_ui_chat_bubble_start;
    public static final int lpinfra_ui_chat_url_bubble_top_start = R.drawable.lpinfra_ui_chat_url_bubble_top_start;
}
