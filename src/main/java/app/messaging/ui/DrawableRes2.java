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
}
