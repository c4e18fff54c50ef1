/*
 * Holds integer id constants for boolean resources. The first seven are compile-time constants
 * inlined into callers, while the last two are blank finals assigned once in the static block and
 * read from this class at run time.
 */
package app.automation.trigger;

/**
 * Boolean id values from resources.
 */
public final class BooleanResourceIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int enable_system_alarm_service_default = 2131034132;
    public static final int enable_system_foreground_service_default = 2131034133;
    public static final int enable_system_job_service_default = 2131034134;
    public static final int mtrl_btn_textappearance_all_caps = 2131034155;
    public static final int workmanager_test_configuration = 2131034176;
    public static final int ua_iam_html_allow_fullscreen_display;
    public static final int ua_iam_modal_allow_fullscreen_display;

    static {
        ua_iam_html_allow_fullscreen_display = 2131034170;
        ua_iam_modal_allow_fullscreen_display = 2131034171;
    }
}
