package com.evdedex.lpdatepicker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evdedex.lpdatepicker.calendar.DateRangeCalendarView
import com.vellaria.cn.app.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The date picker returns the picked start and end in seconds, or RESULT_CANCELED. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerActivityTest {

    private fun march(day: Int) = Calendar.getInstance().apply {
        clear()
        set(2030, Calendar.MARCH, day)
    }

    private fun start(type: String): DatePickerActivity {
        val info = CalendarInitInfo(type, "Pick", march(3).timeInMillis, march(20).timeInMillis, "dd/MM/yyyy")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DatePickerActivity::class.java)
            .putExtra(DatePickerActivity.CALENDAR_INIT_INFO, info)
        return Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()
    }

    private fun tapDay(activity: Activity, day: Int) {
        val grid = activity.requireViewById<DateRangeCalendarView>(R.id.calendar_view)
        fun find(v: View): View? = when {
            v is TextView && v.text == day.toString() -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(grid)!!.performClick()
    }

    private fun confirm(activity: Activity): Pair<Int, Intent?> {
        activity.requireViewById<View>(R.id.confirm_button).performClick()
        return shadowOf(activity).resultCode to shadowOf(activity).resultIntent
    }

    @Test
    fun rangeReturnsStartAndEndInSeconds() {
        val activity = start("range")
        tapDay(activity, 5)
        tapDay(activity, 9)
        val (code, data) = confirm(activity)
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(march(5).timeInMillis / 1000, data!!.getLongExtra(DatePickerActivity.RESULT_START_DATE_IN_SECONDS, 0))
        assertEquals(march(9).timeInMillis / 1000, data.getLongExtra(DatePickerActivity.RESULT_END_DATE_IN_SECONDS, 0))
    }

    @Test
    fun singleDateIsBothStartAndEnd() {
        val activity = start("single")
        tapDay(activity, 7)
        val (code, data) = confirm(activity)
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(march(7).timeInMillis / 1000, data!!.getLongExtra(DatePickerActivity.RESULT_START_DATE_IN_SECONDS, 0))
        assertEquals(march(7).timeInMillis / 1000, data.getLongExtra(DatePickerActivity.RESULT_END_DATE_IN_SECONDS, 0))
    }

    @Test
    fun dayBeforeTheRangeCannotBePickedAndConfirmCancels() {
        val activity = start("range")
        tapDay(activity, 1)
        assertEquals(Activity.RESULT_CANCELED, confirm(activity).first)
    }
}
