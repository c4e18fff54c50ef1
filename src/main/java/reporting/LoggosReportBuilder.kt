package reporting

import analytics.AnalyticsEvent
import logging.Logger
import org.json.JSONObject

/** Turns log lines and analytics events of [brandId] into the JSON entries of a Loggos report. */
internal class LoggosReportBuilder(private val brandId: String) {

    fun buildLogEntry(entry: Logger.Entry): JSONObject = JSONObject()
        .put("brandId", brandId)
        .put("time", entry.time)
        .put("level", entry.level.tag)
        .put("tag", entry.tag)
        .put("message", entry.message)

    fun buildAnalyticsEvent(userProperties: Map<String, Any>, event: AnalyticsEvent): JSONObject {
        val params = JSONObject()
        event.params.forEach { params.put(it.key, it.value?.toString() ?: JSONObject.NULL) }
        return JSONObject()
            .put("brandId", brandId)
            .put("time", event.time)
            .put("event", (event.name as Enum<*>).name)
            .put("params", params)
            .put("userProperties", JSONObject(userProperties))
    }
}
