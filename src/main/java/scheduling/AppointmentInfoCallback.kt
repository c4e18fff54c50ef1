package scheduling

import android.widget.ImageView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/** What the appointment scheduler asks of its host: slot images, the confirmed slot, and closing. */
interface AppointmentInfoCallback {
    fun loadAvatar(imageView: ImageView, logoUrl: String?)

    fun onAppointmentConfirmed(appointment: AppointmentSlot)

    fun release()
}
