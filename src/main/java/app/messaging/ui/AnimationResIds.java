/*
 * Declares integer identifier constants for animation and motion entries. Most get their value at
 * declaration, while the six lpmessaging_ui_ fields are blank finals filled in by the static
 * block.
 */
package app.messaging.ui;

public final class AnimationResIds {
    /**
     * A field with a constant initializer is a compile-time constant, so callers compile its value
     * into their own code and must be recompiled if it changes.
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
    /**
     * Blank finals, unlike the fields above, are not compile-time constants. Reads go through this
     * class, trigger its static initializer, and cannot serve as switch case labels.
     */
    public static final int lpmessaging_ui_hide_attachment_menu;
    public static final int lpmessaging_ui_hide_item_menu_item;
    public static final int lpmessaging_ui_hide_item_menu_text;
    public static final int lpmessaging_ui_reveal_attachment_menu;
    public static final int lpmessaging_ui_reveal_item_menu_item;
    public static final int lpmessaging_ui_reveal_item_menu_text;
    public static final int mtrl_btn_state_list_anim = 2130837531;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837532;
    public static final int mtrl_chip_state_list_anim = 2130837534;
    public static final int mtrl_fab_hide_motion_spec = 2130837540;
    public static final int mtrl_fab_show_motion_spec = 2130837541;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837542;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837543;

    static {
        // Each blank final must be assigned exactly once in this block, or the class will not
        // compile.
        lpmessaging_ui_hide_attachment_menu = 2130837513;
        lpmessaging_ui_hide_item_menu_item = 2130837514;
        lpmessaging_ui_hide_item_menu_text = 2130837515;
        lpmessaging_ui_reveal_attachment_menu = 2130837516;
        lpmessaging_ui_reveal_item_menu_item = 2130837517;
        lpmessaging_ui_reveal_item_menu_text = 2130837518;
    }
}
