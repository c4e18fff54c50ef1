/*
 * Gathers view id values as public static final ints, each marked @IdRes so Android lint checks
 * treat them as view ids wherever an id resource is expected. The chat window entries come first,
 * followed by a long run of widget, accessibility, search and tag ids, mostly in name order. Most
 * fields are constant expressions written inline, but four chat window ids are blank finals filled
 * in by the static block at the end, so their values exist only once the class is initialised. The
 * class has no methods or instance state; other code reads the fields directly.
 */
package app.chatwindow;

import androidx.annotation.IdRes;

/**
 * Final and holding only static fields; since no constructor is declared, Java still supplies a
 * public no-argument one, so instances can be made even though they carry no state.
 */
public final class ViewIds {

    /**
     * Chat window WebView
     */
    @IdRes
    public static final int chat_window_web_view;

    /**
     * Chat window popup WebView
     */
    @IdRes
    public static final int chat_window_web_view_popup = 2131361957;

    /**
     * Chat window Progressbar
     */
    @IdRes
    public static final int chat_window_progress;


    /**
     * Chat window Status container
     */
    @IdRes
    public static final int chat_window_status_container = 2131361953;

    /**
     * Chat window Status text
     */
    @IdRes
    public static final int chat_window_status_text;

    /**
     * Chat window Button
     */
    @IdRes
    public static final int chat_window_button;

    /**
     * Chat window view
     */
    @IdRes
    public static final int chat_window_view = 2131361955;

    /**
     * The custom action values rise by one in the names' string order rather than numeric order:
     * _0 is 2131361808, _1 is 2131361809, then _10 is 2131361810 and _19 is 2131361819, so _2 only
     * arrives at 2131361820 and _9 ends the run at 2131361839. Never compute a value as _0 plus
     * its suffix.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131361808;
    @IdRes
    public static final int accessibility_custom_action_1 = 2131361809;
    @IdRes
    public static final int accessibility_custom_action_10 = 2131361810;
    @IdRes
    public static final int accessibility_custom_action_11 = 2131361811;
    @IdRes
    public static final int accessibility_custom_action_12 = 2131361812;
    @IdRes
    public static final int accessibility_custom_action_13 = 2131361813;
    @IdRes
    public static final int accessibility_custom_action_14 = 2131361814;
    @IdRes
    public static final int accessibility_custom_action_15 = 2131361815;
    @IdRes
    public static final int accessibility_custom_action_16 = 2131361816;
    @IdRes
    public static final int accessibility_custom_action_17 = 2131361817;
    @IdRes
    public static final int accessibility_custom_action_18 = 2131361818;
    @IdRes
    public static final int accessibility_custom_action_19 = 2131361819;
    @IdRes
    public static final int accessibility_custom_action_2 = 2131361820;
    @IdRes
    public static final int accessibility_custom_action_20 = 2131361821;
    @IdRes
    public static final int accessibility_custom_action_21 = 2131361822;
    @IdRes
    public static final int accessibility_custom_action_22 = 2131361823;
    @IdRes
    public static final int accessibility_custom_action_23 = 2131361824;
    @IdRes
    public static final int accessibility_custom_action_24 = 2131361825;
    @IdRes
    public static final int accessibility_custom_action_25 = 2131361826;
    @IdRes
    public static final int accessibility_custom_action_26 = 2131361827;
    @IdRes
    public static final int accessibility_custom_action_27 = 2131361828;
    @IdRes
    public static final int accessibility_custom_action_28 = 2131361829;
    @IdRes
    public static final int accessibility_custom_action_29 = 2131361830;
    @IdRes
    public static final int accessibility_custom_action_3 = 2131361831;
    @IdRes
    public static final int accessibility_custom_action_30 = 2131361832;
    @IdRes
    public static final int accessibility_custom_action_31 = 2131361833;
    @IdRes
    public static final int accessibility_custom_action_4 = 2131361834;
    @IdRes
    public static final int accessibility_custom_action_5 = 2131361835;
    @IdRes
    public static final int accessibility_custom_action_6 = 2131361836;
    @IdRes
    public static final int accessibility_custom_action_7 = 2131361837;
    @IdRes
    public static final int accessibility_custom_action_8 = 2131361838;
    /**
     * _9 closes the thirty-two custom action ids; the next field,
     * accessibility_action_clickable_span at 2131361807, is one less than _0, so declaration order
     * and value order part ways here.
     */
    @IdRes
    public static final int accessibility_custom_action_9 = 2131361839;
    @IdRes
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * From action_bar at 2131361843 to action_mode_close_button at 2131361858 the values step by
     * one in name order, but action_text then jumps to 2131361863, so the ids leave gaps and no
     * field's value can be inferred from its neighbour.
     */
    @IdRes
    public static final int action_bar = 2131361843;
    @IdRes
    public static final int action_bar_activity_content = 2131361844;
    @IdRes
    public static final int action_bar_container = 2131361845;
    @IdRes
    public static final int action_bar_root = 2131361846;
    @IdRes
    public static final int action_bar_spinner = 2131361847;
    @IdRes
    public static final int action_bar_subtitle = 2131361848;
    @IdRes
    public static final int action_bar_title = 2131361849;
    @IdRes
    public static final int action_container = 2131361850;
    @IdRes
    public static final int action_context_bar = 2131361851;
    @IdRes
    public static final int action_divider = 2131361852;
    @IdRes
    public static final int action_image = 2131361853;
    @IdRes
    public static final int action_menu_divider = 2131361854;
    @IdRes
    public static final int action_menu_presenter = 2131361855;
    @IdRes
    public static final int action_mode_bar = 2131361856;
    @IdRes
    public static final int action_mode_bar_stub = 2131361857;
    @IdRes
    public static final int action_mode_close_button = 2131361858;
    @IdRes
    public static final int action_text = 2131361863;
    @IdRes
    public static final int actions = 2131361864;
    @IdRes
    public static final int activity_chooser_view_content = 2131361865;
    @IdRes
    public static final int add = 2131361866;
    @IdRes
    public static final int adjust_height = 2131361867;
    @IdRes
    public static final int adjust_width = 2131361868;
    @IdRes
    public static final int alertTitle = 2131361869;
    @IdRes
    public static final int async = 2131361899;
    @IdRes
    public static final int auto = 2131361901;
    @IdRes
    public static final int blocking = 2131361915;
    @IdRes
    public static final int buttonPanel = 2131361929;
    /**
     * checkbox at 2131361958 comes right after the chat window popup id 2131361957, so the chat
     * window ids sit between other ids with no spare value on either side.
     */
    @IdRes
    public static final int checkbox = 2131361958;
    @IdRes
    public static final int checked = 2131361959;
    @IdRes
    public static final int chronometer = 2131361960;
    /**
     * This is a field of this class; ChatWindowUtils finds the activity's content view through
     * android.R.id.content instead, not through this constant.
     */
    @IdRes
    public static final int content = 2131361983;
    @IdRes
    public static final int contentPanel = 2131361984;
    @IdRes
    public static final int custom = 2131361996;
    @IdRes
    public static final int customPanel = 2131361997;
    @IdRes
    public static final int dark = 2131362000;
    @IdRes
    public static final int decor_content_parent = 2131362007;
    @IdRes
    public static final int default_activity_button = 2131362008;
    @IdRes
    public static final int dialog_button = 2131362018;
    @IdRes
    public static final int edit_query = 2131362046;
    @IdRes
    public static final int expand_activities_button = 2131362057;
    @IdRes
    public static final int expanded_menu = 2131362058;
    @IdRes
    public static final int forever = 2131362077;
    @IdRes
    public static final int fragment_container_view_tag = 2131362078;
    @IdRes
    public static final int group_divider = 2131362090;
    @IdRes
    public static final int home = 2131362103;
    @IdRes
    public static final int icon = 2131362109;
    @IdRes
    public static final int icon_group = 2131362111;
    @IdRes
    public static final int icon_only = 2131362112;
    @IdRes
    public static final int image = 2131362116;
    @IdRes
    public static final int info = 2131362127;
    @IdRes
    public static final int italic = 2131362133;
    @IdRes
    public static final int light = 2131362143;
    @IdRes
    public static final int line1 = 2131362144;
    @IdRes
    public static final int line3 = 2131362145;
    @IdRes
    public static final int listMode = 2131362147;
    @IdRes
    public static final int list_item = 2131362148;
    /**
     * message jumps from list_item's 2131362148 to 2131362302, a gap of 154 and the widest between
     * neighbouring fields here, so these ids are far from dense.
     */
    @IdRes
    public static final int message = 2131362302;
    @IdRes
    public static final int multiply = 2131362340;
    @IdRes
    public static final int none = 2131362356;
    @IdRes
    public static final int normal = 2131362357;
    @IdRes
    public static final int notification_background = 2131362359;
    @IdRes
    public static final int notification_main_column = 2131362360;
    @IdRes
    public static final int notification_main_column_container = 2131362361;
    @IdRes
    public static final int off = 2131362363;
    @IdRes
    public static final int on = 2131362364;
    @IdRes
    public static final int parentPanel = 2131362387;
    @IdRes
    public static final int progress_circular = 2131362405;
    @IdRes
    public static final int progress_horizontal = 2131362406;
    @IdRes
    public static final int radio = 2131362408;
    @IdRes
    public static final int right_icon = 2131362419;
    @IdRes
    public static final int right_side = 2131362420;
    @IdRes
    public static final int screen = 2131362437;
    @IdRes
    public static final int scrollIndicatorDown = 2131362439;
    @IdRes
    public static final int scrollIndicatorUp = 2131362440;
    @IdRes
    public static final int scrollView = 2131362441;
    @IdRes
    public static final int search_badge = 2131362447;
    @IdRes
    public static final int search_bar = 2131362448;
    @IdRes
    public static final int search_button = 2131362449;
    @IdRes
    public static final int search_close_btn = 2131362450;
    @IdRes
    public static final int search_edit_frame = 2131362451;
    @IdRes
    public static final int search_go_btn = 2131362452;
    @IdRes
    public static final int search_mag_icon = 2131362453;
    @IdRes
    public static final int search_plate = 2131362454;
    @IdRes
    public static final int search_src_text = 2131362455;
    @IdRes
    public static final int search_voice_btn = 2131362456;
    @IdRes
    public static final int select_dialog_listview = 2131362460;
    @IdRes
    public static final int shortcut = 2131362465;
    @IdRes
    public static final int spacer = 2131362487;
    @IdRes
    public static final int special_effects_controller_view_tag = 2131362488;
    @IdRes
    public static final int split_action_bar = 2131362491;
    @IdRes
    public static final int src_atop = 2131362496;
    @IdRes
    public static final int src_in = 2131362497;
    @IdRes
    public static final int src_over = 2131362498;
    @IdRes
    public static final int standard = 2131362499;
    @IdRes
    public static final int submenuarrow = 2131362508;
    @IdRes
    public static final int submit_area = 2131362509;
    @IdRes
    public static final int tabMode = 2131362513;
    /**
     * The tag_ fields from tag_accessibility_actions at 2131362514 through
     * tag_window_insets_animation_callback at 2131362526 form thirteen consecutive values with no
     * gap.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131362514;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131362515;
    @IdRes
    public static final int tag_accessibility_heading = 2131362516;
    @IdRes
    public static final int tag_accessibility_pane_title = 2131362517;
    @IdRes
    public static final int tag_on_apply_window_listener = 2131362518;
    @IdRes
    public static final int tag_on_receive_content_listener = 2131362519;
    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131362520;
    @IdRes
    public static final int tag_screen_reader_focusable = 2131362521;
    @IdRes
    public static final int tag_state_description = 2131362522;
    @IdRes
    public static final int tag_transition_group = 2131362523;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131362524;
    @IdRes
    public static final int tag_unhandled_key_listeners = 2131362525;
    @IdRes
    public static final int tag_window_insets_animation_callback = 2131362526;
    @IdRes
    public static final int text = 2131362528;
    @IdRes
    public static final int text2 = 2131362529;
    @IdRes
    public static final int textSpacerNoButtons = 2131362531;
    @IdRes
    public static final int textSpacerNoTitle = 2131362532;
    @IdRes
    public static final int time = 2131362545;
    @IdRes
    public static final int title = 2131362546;
    @IdRes
    public static final int titleDividerNoCustom = 2131362547;
    @IdRes
    public static final int title_template = 2131362548;
    @IdRes
    public static final int topPanel = 2131362551;
    @IdRes
    public static final int unchecked = 2131362575;
    @IdRes
    public static final int uniform = 2131362576;
    @IdRes
    public static final int up = 2131362578;
    /**
     * view_tree_lifecycle_owner is 2131362586 and the next field jumps to 2131362588; no field in
     * this class holds 2131362587.
     */
    @IdRes
    public static final int view_tree_lifecycle_owner = 2131362586;
    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131362588;
    @IdRes
    public static final int view_tree_view_model_store_owner = 2131362589;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131362591;
    @IdRes
    public static final int wide = 2131362600;
    /**
     * Every inline value above is a compile-time constant, so javac copies it into any class that
     * reads it; after changing one here, rebuild those callers or they keep the old number.
     */
    @IdRes
    public static final int wrap_content = 2131362605;

    // These ids are assigned at class initialisation rather than as compile-time constants
    static {
        // Because these four are not constant expressions, readers fetch them from this class
        // instead of inlining them, and they cannot serve as switch case labels. Each blank final
        // must be assigned exactly once in this block or compilation fails. With these values the
        // seven chat_window ids run without a gap from 2131361951 to 2131361957: button, progress,
        // status_container, status_text, view, web_view, web_view_popup.
        chat_window_button = 2131361951;
        chat_window_progress = 2131361952;
        chat_window_status_text = 2131361954;
        // chat_window_web_view sits directly below the popup's inline 2131361957, so the popup id
        // follows it by one.
        chat_window_web_view = 2131361956;
    }
}
