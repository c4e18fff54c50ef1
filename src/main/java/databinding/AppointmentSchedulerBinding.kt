package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.views.CustomButton
import com.evdedex.lpappointmentscheduler.views.CustomTextView
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView
import com.vellaria.cn.app.R

/** View binding of layout/appointment_scheduler.xml (AppointmentSchedulerFragment). */
class AppointmentSchedulerBinding private constructor(val root: LinearLayout) {
    val appointmentList: RecyclerView = root.requireViewById<RecyclerView>(R.id.appointment_list)
    val buttonClose: ImageButton = root.requireViewById<ImageButton>(R.id.button_close)
    internal val buttonConfirm: CustomButton = root.requireViewById<CustomButton>(R.id.button_confirm)
    internal val headerDate: CustomTextView = root.requireViewById<CustomTextView>(R.id.header_date)
    internal val headerTitle: CustomTextView = root.requireViewById<CustomTextView>(R.id.header_title)
    internal val weekDateView: CustomTextView = root.requireViewById<CustomTextView>(R.id.week_date_view)
    internal val weekView: LPAppointmentWeekView = root.requireViewById<LPAppointmentWeekView>(R.id.week_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppointmentSchedulerBinding(
                inflater.inflate(R.layout.appointment_scheduler, parent, attachToParent) as LinearLayout
            )
    }
}
