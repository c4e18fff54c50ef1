package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.vellaria.cn.app.R

/** View binding of layout/calendar_week.xml (one page of the scheduler's week pager). */
class CalendarWeekBinding private constructor(val root: FrameLayout) {
    val weekDaysLayout: LinearLayout = root.requireViewById<LinearLayout>(R.id.week_days_layout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            CalendarWeekBinding(inflater.inflate(R.layout.calendar_week, null, false) as FrameLayout)
    }
}
