package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import scheduler.AppointmentSubscriber

/** State of the appointment scheduler screen: the chosen day, its slots and the selected slot. */
class AppointmentViewModel(private val info: LPAppointmentInfo) : ViewModel(), AppointmentSubscriber {

    private val headerTitle = MutableLiveData(info.weekStartTitle)
    private val headerDate = MutableLiveData<String>()
    private val weekDate = MutableLiveData<String>()
    private val appointmentSlots = MutableLiveData<List<AppointmentSlot>>()
    private val selectedSlot = MutableLiveData<AppointmentSlot>()
    private val confirmEnabled = MutableLiveData(false)

    init {
        info.addSubscription(this)
    }

    fun headerTitle(): LiveData<String> = headerTitle

    fun headerDate(): LiveData<String> = headerDate

    fun weekDate(): LiveData<String> = weekDate

    fun appointmentSlots(): LiveData<List<AppointmentSlot>> = appointmentSlots

    fun selectedSlot(): LiveData<AppointmentSlot> = selectedSlot

    fun confirmEnabled(): LiveData<Boolean> = confirmEnabled

    /** Shows the day: [date] in the header, [weekDate] over the week strip, the slots kept under [availableDate]. */
    fun selectDate(date: String, weekDate: String, availableDate: String) {
        headerDate.value = date
        this.weekDate.value = weekDate
        appointmentSlots.value = info.slotsByDate[availableDate].orEmpty()
    }

    fun updateWeekDate(weekDate: String) {
        this.weekDate.value = weekDate
    }

    override fun onSlotSelected(slot: AppointmentSlot) {
        selectedSlot.value = slot
        confirmEnabled.value = true
    }

    override fun onCleared() {
        info.removeSubscription(this)
    }
}
