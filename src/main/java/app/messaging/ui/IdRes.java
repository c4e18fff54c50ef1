package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's id resources, by the names its code reads. */
public final class IdRes {
    public static final int llTitleWeekContainer = R.id.llTitleWeekContainer;
    public static final int weekDaysViewPager = R.id.weekDaysViewPager;
}
