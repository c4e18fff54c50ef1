/*
 * Lets ListAdapter match slots across lists by slotId. A row counts as unchanged, and is not
 * rebound, only when the whole slot is equal.
 */
package appointment.ui

import androidx.recyclerview.widget.DiffUtil
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

internal class SlotDiffCallback : DiffUtil.ItemCallback<AppointmentSlot>() {

    override fun areItemsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot): Boolean {
        return oldItem.slotId == newItem.slotId
    }

    override fun areContentsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot): Boolean {
        return oldItem == newItem
    }
}
