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

    /** Whether an upload is open; events tracked meanwhile go up when it ends. */
    private var uploading = false

    fun trackEvent(event: AnalyticsEvent) {
        events.add(event)
        upload()
    }

    @Synchronized
    private fun upload() {
        if (uploading || events.isEmpty()) return
        uploading = true
        val sending = LinkedBlockingQueue(events)
        Infra.instance.getLoggos().uploadAnalyticsReport(userProperties, sending, object : LogSender.Callback {
            override fun onSuccess(arg: String) {
                events.removeAll(sending.toSet())
                synchronized(this@AnalyticsService) { uploading = false }
                upload()
            }

            override fun onFailure(entries: List<JSONObject>?, t: Throwable?) {
                synchronized(this@AnalyticsService) { uploading = false }
                Logger.warning("AnalyticsService", "trackEvent: ${events.size} events wait for the next upload: $t")
            }
        })
    }
}
