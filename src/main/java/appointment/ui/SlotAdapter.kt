/*
 * Shows appointment slots in a RecyclerView list and keeps track of which row is highlighted. Each
 * view holder fills in the title, description, time range and image from its slot and the
 * LPAppointmentInfo flags. It highlights itself when its slot equals the info's selectedSlot. A
 * click clears the row held in selectedViewHolder, highlights the clicked row and records the slot
 * through lpAppointmentInfo.selectSlot, so the shared info object and the adapter field stay in
 * step. Rows are returned to the unselected colors when recycled, so reused holders do not carry a
 * stale highlight.
 */
package appointment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import databinding.ListItemBinding
import app.messaging.ui.ColorRes2 as ColorRes
import app.messaging.ui.StringRes
import utils.DateFormatter

/**
 * Submitted lists are diffed with SlotDiffCallback. The one LPAppointmentInfo supplies the display
 * flags and the current selection to every row.
 */
internal class SlotAdapter(private val lpAppointmentInfo: LPAppointmentInfo) :
    ListAdapter<AppointmentSlot, SlotAdapter.SlotViewHolder>(SlotDiffCallback()) {

    /**
     * Holds the selected row (clicked, or highlighted on bind) so the next click can clear it; it
     * stays uninitialized until a row is selected.
     */
    lateinit var selectedViewHolder: SlotViewHolder

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item, lpAppointmentInfo)
        // bind sets the flag only when this slot matches selectedSlot. Keeping the holder lets a
        // later click on another row clear its highlight.
        if (holder.isSelected()) {
            selectedViewHolder = holder
        }

        // The listener is replaced on every bind and captures this position's item, so a reused
        // holder always selects the slot it currently shows.
        holder.itemView.setOnClickListener {
            // Until a row has been selected the lateinit field is unset, and reading it would
            // throw.
            if (::selectedViewHolder.isInitialized) {
                selectedViewHolder.deselect()
            }
            holder.select()
            lpAppointmentInfo.selectSlot(item)
            // Clearing comes before highlighting, so clicking the already selected row twice still
            // leaves it highlighted.
            selectedViewHolder = holder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        return SlotViewHolder.from(parent)
    }

    internal class SlotViewHolder private constructor(private val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Tracks whether the highlight colors are applied. bind only ever sets it to true, so
         * clearing it depends on deselect being called from clicks and from onViewRecycled.
         */
        private var selected = false

        companion object {
            fun from(parent: ViewGroup): SlotViewHolder {
                val binding =
                    ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SlotViewHolder(binding)
            }
        }

        internal fun bind(item: AppointmentSlot, lpAppointmentInfo: LPAppointmentInfo) {
            val selectedSlot = lpAppointmentInfo.selectedSlot
            // When noText is set, the title and description are hidden whatever the slot contains.
            if (lpAppointmentInfo.noText) {
                binding.appointmentTitle.visibility = View.GONE
                binding.appointmentDescription.visibility = View.GONE
            } else {
                binding.appointmentTitle.text = "${item.title}"

                if (item.description.isNullOrEmpty()) {
                    binding.appointmentDescription.visibility = View.GONE
                } else {
                    binding.appointmentDescription.visibility = View.VISIBLE
                    binding.appointmentDescription.text = item.description
                }
            }

            //Start time, followed by the end time when one is set.
            val timeFormat =
                itemView.context.getString(StringRes.lp_appointment_time_format)
            // An endTime of 0 or below means there is no end, so the label is just the formatted
            // start. With both times set it reads start, " - ", end, each formatted with
            // lp_appointment_time_format.
            val endTime = if (item.endTime > 0)
                " - " + DateFormatter.format(
                    item.endTime,
                    timeFormat,
                    itemView.context
                )
            else ""
            "${
                DateFormatter.format(
                    item.startTime, timeFormat, itemView.context
                )
            }$endTime".also {
                binding.appointmentTime.text = it
            }

            // With neither images nor text, only the time is left in the row. Its horizontal bias
            // is set to 0.5 in a ConstraintSet cloned from the row's ConstraintLayout and applied
            // back to it.
            if (lpAppointmentInfo.noImages && lpAppointmentInfo.noText) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.setHorizontalBias(binding.appointmentTime.id, 0.5f)
                constraintSet.applyTo(binding.root)
            }


            // The image is hidden when noImages is true; otherwise it is loaded from item.imageUrl.
            if (lpAppointmentInfo.noImages)
                binding.appointmentImage.visibility = View.GONE
            else
                lpAppointmentInfo.appointmentSchedulerOperations.loadAvatar(binding.appointmentImage, item.imageUrl)

            //Highlight the slot that is already chosen.
            if (selectedSlot != null && selectedSlot == item) {
                select()
                selected = true
            }
        }

        /**
         * Restores the default background and text colors. The title and description share one
         * color resource and the time uses its own.
         */
        internal fun deselect() {
            selected = false
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_scheduler_background_color
                )
            )

            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_title_text_color
                )
            )

            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_title_text_color
                )
            )

            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_time_text_color
                )
            )
        }

        internal fun isSelected(): Boolean {
            return selected
        }

        /**
         * Changes only the colors and the flag. Recording the slot in lpAppointmentInfo is left to
         * the click listener.
         */
        internal fun select() {
            selected = true
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_selected_background_color
                )
            )

            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_selected_title_text_color
                )
            )

            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_selected_title_text_color
                )
            )

            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.lp_appointment_selected_time_text_color
                )
            )
        }
    }

    /**
     * Clears the highlight before the holder is reused, so a row bound to another slot does not
     * show as selected. bind highlights it again if its new slot is the selected one.
     */
    override fun onViewRecycled(holder: SlotViewHolder) {
        if (holder.isSelected()) {
            holder.deselect()
        }

    }
}
