package analytics

import com.evdedex.infra.Infra
import java.util.concurrent.LinkedBlockingQueue
import logging.Logger
import org.json.JSONObject
import reporting.LogSender

/** Collects the library's analytics events and uploads them to Loggos; events stay queued until an upload succeeds. */
class AnalyticsService {

    val userProperties = HashMap<String, Any>()
    private val events = LinkedBlockingQueue<AnalyticsEvent>()

    fun trackEvent(event: AnalyticsEvent) {
        events.add(event)
        val sending = LinkedBlockingQueue(events)
        Infra.instance.getLoggos().uploadAnalyticsReport(userProperties, sending, object : LogSender.Callback {
            override fun onSuccess(arg: String) {
                events.removeAll(sending.toSet())
            }

            override fun onFailure(entries: List<JSONObject>?, t: Throwable?) {
                Logger.warning("AnalyticsService", "trackEvent: ${events.size} events wait for the next upload: $t")
            }
        })
    }
}
