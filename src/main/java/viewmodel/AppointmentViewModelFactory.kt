package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

/** Makes the scheduler's [AppointmentViewModel] for one [LPAppointmentInfo]. */
class AppointmentViewModelFactory(private val info: LPAppointmentInfo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppointmentViewModel(info) as T
}
