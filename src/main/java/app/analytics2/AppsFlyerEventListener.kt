/*
 * Writes the result of one AppsFlyer request to AppLogger, tagged with the event name given at
 * construction.
 */
package app.analytics2

import com.appsflyer.attribution.AppsFlyerRequestListener
import logging.AppLogger

class AppsFlyerEventListener(private val eventName: String) : AppsFlyerRequestListener {
    override fun onError(errorCode: Int, errorDesc: String) {
        // The failure message spans three lines: the event name, the numeric code, then the SDK's
        // description.
        AppLogger.log("AppsFlyerRequest: $eventName -> Event failed to be sent:\n" +
                "Error code: $errorCode\n" +
                "Error description: $errorDesc")
    }

    override fun onSuccess() {
        AppLogger.log("AppsFlyerRequest: $eventName -> Event sent successfully")
    }
}
