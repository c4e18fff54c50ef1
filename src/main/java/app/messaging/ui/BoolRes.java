package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's bool resources, by the names its code reads. */
public final class BoolRes {
    public static final int lp_appointment_is_right_to_left = R.bool.lp_appointment_is_right_to_left;
}
