package scheduling

import android.content.Context
import com.evdedex.lpappointmentscheduler.logger.LogLevel
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import org.json.JSONObject
import tracing.LogListener

/** Entry point of the appointment scheduler: reads appointment data and reports to the hosts' log listeners. */
class AppointmentManager private constructor() {

    private val logListeners = LinkedHashSet<LogListener>()

    fun addLogListener(listener: LogListener) {
        synchronized(logListeners) { logListeners.add(listener) }
    }

    fun removeLogListener(listener: LogListener) {
        synchronized(logListeners) { logListeners.remove(listener) }
    }

    /** Reads the slots of [data]; throws IllegalArgumentException when the data cannot be read. */
    fun loadInfo(context: Context, data: JSONObject, callback: AppointmentInfoCallback): LPAppointmentInfo? {
        val info = LPAppointmentInfo(context, data, callback)
        log(LogLevel.INFO, "loadInfo: ${info.slotsByDate.size} days with appointment slots")
        return info
    }

    private fun log(level: LogLevel, message: String) {
        val listeners = synchronized(logListeners) { logListeners.toList() }
        listeners.forEach { it.log(level, message) }
    }

    companion object {
        @JvmStatic
        val instance = AppointmentManager()
    }
}
