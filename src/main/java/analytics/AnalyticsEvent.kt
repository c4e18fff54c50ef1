package analytics

import com.evdedex.infra.analytics.EventName

/** An analytics event: its name, its values and when it happened. */
class AnalyticsEvent(val name: EventName, vararg val params: EventParam) {
    val time: Long = System.currentTimeMillis()
}
