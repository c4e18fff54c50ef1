package app.storage

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/** Event-manager events waiting to be sent, kept per brand in private shared preferences. */
class LogStore {

    private var prefs: SharedPreferences? = null

    fun initialize(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("lp_event_manager", Context.MODE_PRIVATE)
    }

    @Synchronized
    fun saveEvent(event: String, brandId: String) {
        val events = JSONArray(prefs?.getString(brandId, null) ?: "[]").put(event)
        prefs?.edit()?.putString(brandId, events.toString())?.apply()
    }

    @Synchronized
    fun getEvents(brandId: String): List<String>? {
        val saved = prefs?.getString(brandId, null) ?: return null
        val events = JSONArray(saved)
        return (0 until events.length()).map { events.getString(it) }
    }

    @Synchronized
    fun clearEvents(brandId: String) {
        prefs?.edit()?.remove(brandId)?.apply()
    }
}
