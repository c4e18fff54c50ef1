/*
 * Holds integer id constants for animator resources, one public static final int per entry, with
 * no methods. Most fields are compile-time constants, so their values are copied into any class
 * that reads them when that class is compiled. The last four are blank finals set in the static
 * initializer instead, so readers fetch them from this class at run time, and they cannot serve as
 * switch case labels.
 */
package app.automation.trigger;

/**
 * Animator id values from resources.
 */
public final class AnimatorResourceIds {
    /**
     * No two fields here share a value. Values rise group by group, with gaps between groups, for
     * example from the fragment entries to the m3 entries. The four blank finals at the end are
     * the exception to that order.
     */
    public static final int design_appbar_state_list_animator = 2130837504;
    public static final int design_fab_hide_motion_spec = 2130837505;
    public static final int design_fab_show_motion_spec = 2130837506;
    public static final int fragment_close_enter = 2130837507;
    public static final int fragment_close_exit = 2130837508;
    public static final int fragment_fade_enter = 2130837509;
    public static final int fragment_fade_exit = 2130837510;
    public static final int fragment_open_enter = 2130837511;
    public static final int fragment_open_exit = 2130837512;
    public static final int m3_btn_elevated_btn_state_list_anim = 2130837520;
    public static final int m3_btn_state_list_anim = 2130837521;
    public static final int m3_card_elevated_state_list_anim = 2130837522;
    public static final int m3_card_state_list_anim = 2130837523;
    public static final int m3_chip_state_list_anim = 2130837524;
    public static final int m3_elevated_chip_state_list_anim = 2130837525;
    public static final int mtrl_btn_state_list_anim = 2130837531;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837532;
    public static final int mtrl_card_state_list_anim = 2130837533;
    public static final int mtrl_chip_state_list_anim = 2130837534;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837535;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837536;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837537;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837538;
    public static final int mtrl_extended_fab_state_list_animator = 2130837539;
    public static final int mtrl_fab_hide_motion_spec = 2130837540;
    public static final int mtrl_fab_show_motion_spec = 2130837541;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837542;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837543;
    public static final int ua_layout_slide_in_bottom = 2130837552;
    public static final int ua_layout_slide_in_top = 2130837553;
    public static final int ua_layout_slide_out_bottom = 2130837554;
    public static final int ua_layout_slide_out_top = 2130837555;
    /**
     * These four have no initializer, so the static block below must assign each exactly once, or
     * compilation fails.
     */
    public static final int ua_iam_slide_in_bottom;
    public static final int ua_iam_slide_in_top;
    public static final int ua_iam_slide_out_bottom;
    public static final int ua_iam_slide_out_top;

    static {
        // These values fill the gap just below the ua_layout entries, which keeps every id in this
        // class distinct.
        ua_iam_slide_in_bottom = 2130837548;
        ua_iam_slide_in_top = 2130837549;
        ua_iam_slide_out_bottom = 2130837550;
        ua_iam_slide_out_top = 2130837551;
    }
}
