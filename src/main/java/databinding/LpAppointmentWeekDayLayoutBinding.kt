package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.vellaria.cn.app.R

/** View binding of layout/lp_appointment_week_day_layout.xml (one day of the scheduler's week). */
class LpAppointmentWeekDayLayoutBinding private constructor(val root: View) {
    val dayOfMonthText: AppCompatTextView = root.requireViewById<AppCompatTextView>(R.id.day_of_month_text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LpAppointmentWeekDayLayoutBinding {
            val view = inflater.inflate(R.layout.lp_appointment_week_day_layout, parent, false)
            if (attachToParent) parent.addView(view)
            return LpAppointmentWeekDayLayoutBinding(view)
        }
    }
}
