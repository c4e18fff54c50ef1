package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's styleable attributes, by the names its code reads. */
public final class StyleableRes {
    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int CustomTextView_font_name = R.styleable.CustomTextView_font_name;
}
