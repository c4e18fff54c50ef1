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
    public static final int lp_send_button_text_enable = R.color.lp_send_button_text_enable;
    public static final int lp_enter_msg_text = R.color.lp_enter_msg_text;
    public static final int lp_enter_msg_hint = R.color.lp_enter_msg_hint;
    public static final int controller_message_markdown_hyperlink_text_color = R.color.controller_message_markdown_hyperlink_text_color;
    public static final int conversation_controller_message_text_color = R.color.conversation_controller_message_text_color;
    public static final int agent_bubble_pci_form_invitation_stroke_color = R.color.agent_bubble_pci_form_invitation_stroke_color;
    public static final int agent_bubble_pci_form_invitation_background_color = R.color.agent_bubble_pci_form_invitation_background_color;
    public static final int agent_bubble_pci_form_invitation_icon_tint_color = R.color.agent_bubble_pci_form_invitation_icon_tint_color;
    public static final int agent_bubble_pci_form_invitation_title_text_color = R.color.agent_bubble_pci_form_invitation_title_text_color;
    public static final int agent_bubble_pci_form_invitation_description_text_color = R.color.agent_bubble_pci_form_invitation_description_text_color;
    public static final int agent_bubble_pci_form_invitation_button_text_color = R.color.agent_bubble_pci_form_invitation_button_text_color;
    public static final int agent_bubble_pci_form_invitation_background_btn_color = R.color.agent_bubble_pci_form_invitation_background_btn_color;
    public static final int agent_bubble_timestamp_text_color = R.color.agent_bubble_timestamp_text_color;
    public static final int agent_bubble_link_preview_title_text_color = R.color.agent_bubble_link_preview_title_text_color;
    public static final int agent_bubble_link_preview_description_text_color = R.color.agent_bubble_link_preview_description_text_color;
    public static final int agent_bubble_link_preview_background_stroke_color = R.color.agent_bubble_link_preview_background_stroke_color;
    public static final int agent_bubble_link_preview_background_color = R.color.agent_bubble_link_preview_background_color;
}
