package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import com.evdedex.lpdatepicker.calendar.DateRangeCalendarView
import com.evdedex.lpdatepicker.ui.CustomButton
import com.evdedex.lpdatepicker.ui.CustomTextView
import com.vellaria.cn.app.R

/** View binding of layout/activity_date_picker.xml (DatePickerActivity). */
class ActivityDatePickerBinding private constructor(val root: LinearLayout) {
    val bottomWrapper: LinearLayout = root.requireViewById<LinearLayout>(R.id.bottom_wrapper)
    val calendarView: DateRangeCalendarView = root.requireViewById<DateRangeCalendarView>(R.id.calendar_view)
    val cancelButton: CustomButton = root.requireViewById<CustomButton>(R.id.cancel_button)
    val confirmButton: CustomButton = root.requireViewById<CustomButton>(R.id.confirm_button)
    val imgArrow: ImageView = root.requireViewById<ImageView>(R.id.img_arrow)
    val spMonth: Spinner = root.requireViewById<Spinner>(R.id.sp_month)
    val spYear: Spinner = root.requireViewById<Spinner>(R.id.sp_year)
    val tvEndDate: CustomTextView = root.requireViewById<CustomTextView>(R.id.tv_end_date)
    val tvEndDayOfWeek: CustomTextView = root.requireViewById<CustomTextView>(R.id.tv_end_day_of_week)
    val tvHeader: CustomTextView = root.requireViewById<CustomTextView>(R.id.tv_header)
    val tvStartDate: CustomTextView = root.requireViewById<CustomTextView>(R.id.tv_start_date)
    val tvStartDayOfWeek: CustomTextView = root.requireViewById<CustomTextView>(R.id.tv_start_day_of_week)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityDatePickerBinding(inflater.inflate(R.layout.activity_date_picker, null, false) as LinearLayout)
    }
}
