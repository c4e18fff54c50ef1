package app.accessibility;

import com.vellaria.cn.app.R;

/** The messaging library's accessibility strings, by the names its code reads. */
public final class AccessibilityStrings {
    public static final int lp_accessibility_audio_play_button = R.string.lp_accessibility_audio_play_button;
    public static final int lp_accessibility_audio_pause_button = R.string.lp_accessibility_audio_pause_button;
}
