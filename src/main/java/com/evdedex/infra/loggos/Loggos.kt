/*
 * Sends this SDK's logs and analytics to a remote Loggos domain through LogSender, using a brand
 * id, domain and certificate list. initialize sets these values and saves the domain and brand id
 * to preferences; later calls can restore them from there. Error and feature-use reports turn
 * Logger's stored entries into JSON and upload them only while enable(true) is in effect.
 * Analytics uploads ignore that flag; they are gated by a preference and report their outcome
 * through the caller's callback. A certificate failure from either kind of upload sends the local
 * broadcast "certificate_error_action".
 */
package com.evdedex.infra.loggos

import analytics.AnalyticsEvent
import app.support.LocalBroadcastSender
import com.evdedex.infra.log.LogLevel
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import javax.net.ssl.SSLPeerUnverifiedException
import logging.Logger
import status.NetworkStatus
import org.json.JSONObject
import preferences.ConfigManager as PreferenceManager
import reporting.LogSender
import reporting.LoggosReportBuilder

internal open class Loggos {

    private lateinit var logSender: LogSender
    private lateinit var prefsMgr: PreferenceManager
    private lateinit var internetCheck: () -> Boolean

    /**
     * Gates only error and feature-use uploads; uploadAnalyticsReport never reads it.
     */
    private var enabled = false
    /**
     * An empty value means unknown: validateDomainAndBrand refills it from preferences, and sends
     * are skipped while it stays empty.
     */
    private var brandId = ""
    private var domain = ""
    private var certificates: List<String> = Collections.emptyList()
    /**
     * Starting at 0 lets the first error report pass the throttle, because the current time minus
     * 0 is far above 100.
     */
    private var lastErrorReportTime = 0L

    companion object {
        private const val TAG = "Loggos"
        private const val PREFS_KEY_DOMAIN = "prefs_key_loggos_domain"
        private const val PREFS_KEY_TARGET_ID = "prefs_key_loggos_targetid"
        private const val BRAND_KEY = "default_brand"
        private const val USER_PREF_PREFERENCES = "appLevelPreferences"
    }

    fun enable(enabled: Boolean) {
        this.enabled = enabled
    }

    fun initialize(brandId: String, domain: String, certificates: List<String>) {
        this.brandId = brandId
        this.domain = domain
        this.certificates = certificates

        initializeDependencies()

        // Must follow initializeDependencies because it reads prefsMgr. An empty argument is
        // replaced by the stored value, so the save below writes that value back instead of
        // clearing it.
        validateDomainAndBrand()

        Logger.debug(TAG, "Saving Loggos domain (${this.domain}) and brandId (${this.brandId}) to Prefs.")
        prefsMgr.setString(PREFS_KEY_DOMAIN, BRAND_KEY, this.domain)
        prefsMgr.setString(PREFS_KEY_TARGET_ID, BRAND_KEY, this.brandId)
        Logger.info(TAG, "Loggos initialized successfully.")
    }

    /**
     * Creates each dependency only while it is unset, so repeated calls keep the first instance.
     * Error and feature-use uploads made before initialize or any analytics upload find the domain
     * still empty and return before using these.
     */
    private fun initializeDependencies() {
        if (!::logSender.isInitialized) logSender = LogSender()
        if (!::prefsMgr.isInitialized) prefsMgr = PreferenceManager.getInstance()
        if (!::internetCheck.isInitialized)
            internetCheck = fun(): Boolean {
                return NetworkStatus.isInternetAvailable()
            }
    }

    /**
     * A missing preference counts as enabled.
     */
    private fun isAnalyticsEnabled() = prefsMgr.getBoolean(
        "site_settings_sdk_analytics_enabled_preference_key",
        USER_PREF_PREFERENCES,
        true
    )

    fun uploadErrorReport() {
        if (!enabled) return
        if (!canSendErrorReport()) return
        val builder = LoggosReportBuilder(brandId)
        Logger.info(TAG, "Uploading error report to Loggos...")
        sendReport(builder)
        // The timestamp updates even when sendReport returned early or the send later fails, so
        // another call within 100 ms is dropped.
        lastErrorReportTime = System.currentTimeMillis()
    }

    /**
     * Builds the same log report as uploadErrorReport, but it is not throttled and does not touch
     * lastErrorReportTime.
     */
    fun uploadFeatureUseReport() {
        if (!enabled) return
        val builder = LoggosReportBuilder(brandId)
        Logger.info(TAG, "Uploading feature use report to Loggos...")
        sendReport(builder)
    }

    private fun canSendErrorReport(): Boolean {
        val now = System.currentTimeMillis()
        // Example: with a last report at 1000 ms, a call at 1100 gives 100, which is not above
        // 100, so it is skipped; a call at 1101 is sent.
        val canSend = (now - lastErrorReportTime) > 100
        if (!canSend) Logger.debug(
            TAG,
            "Time since last error is less than 100 millis; no need to send to loggos"
        )
        return canSend
    }

    open fun uploadAnalyticsReport(
        userProperties: HashMap<String, Any>,
        analyticsEvents: LinkedBlockingQueue<AnalyticsEvent>,
        callback: LogSender.Callback
    ) {
        // May run before initialize, so the dependencies are created here too.
        initializeDependencies()
        if (!isAnalyticsEnabled()) {
            Logger.info(TAG, "Analytics is disabled. Do not send data to loggos")
            return
        }
        validateDomainAndBrand()
        if (domain.isEmpty() || brandId.isEmpty()) {
            Logger.warning(TAG, "uploadAnalyticsReport: Cannot upload; Loggos is not initialized.")
            // The failure carries null entries because nothing was built.
            callback.onFailure(null, Throwable("Loggos is not initialized."))
            return
        }
        val builder = LoggosReportBuilder(brandId)
        val events = ArrayList<JSONObject>()
        // Iterating a LinkedBlockingQueue does not remove elements, so the caller's queue keeps
        // its events. An empty queue still sends an empty list.
        for (event in analyticsEvents) {
            val obj = builder.buildAnalyticsEvent(userProperties, event)
            events.add(obj)
        }
        Logger.info(TAG, "uploadAnalyticsReport: Uploading analytics report to Loggos. Total event: ${events.size}")
        logSender.send(domain,
            events,
            certificates,
            object : LogSender.Callback {
                override fun onSuccess(arg: String) {
                    callback.onSuccess(arg)
                }

                override fun onFailure(entries: List<JSONObject>?, t: Throwable?) {
                    if (t is SSLPeerUnverifiedException) {
                        LocalBroadcastSender.sendLocalBroadcast(
                            "certificate_error_action"
                        )
                    }
                    callback.onFailure(entries, t)
                }
            }
        )
    }

    /**
     * The caller gets no result: success is ignored and failure is only logged.
     */
    private fun sendReport(builder: LoggosReportBuilder) {
        if (domain.isEmpty() || brandId.isEmpty()) {
            Logger.warning(TAG, "Cannot upload; Loggos is not initialized.")
            return
        }
        if (!internetCheck()) {
            Logger.warning(TAG, "Cannot upload; no internet.")
            return
        }
        val report = ArrayList<JSONObject>()
        // Each log entry becomes one JSON object in the report.
        val logs = Logger.getLogEntries(LogLevel.VERBOSE)
        for (entry in logs) {
            val obj = builder.buildLogEntry(entry)
            report.add(obj)
        }
        logSender.send(domain,
            report,
            certificates,
            object : LogSender.Callback {
                override fun onSuccess(arg: String) {

                }

                override fun onFailure(entries: List<JSONObject>?, t: Throwable?) {
                    if (t is SSLPeerUnverifiedException) {
                        LocalBroadcastSender.sendLocalBroadcast(
                            "certificate_error_action"
                        )
                    }
                    Logger.warning(TAG, "uploadNow: Failed to upload error report to loggos: $t")
                }
            }
        )
    }

    /**
     * Fills only empty fields. A missing preference yields an empty string through orEmpty, so the
     * field stays empty.
     */
    private fun validateDomainAndBrand() {
        if (domain.isEmpty()) {
            domain = prefsMgr.getString(PREFS_KEY_DOMAIN, BRAND_KEY, "").orEmpty()
            Logger.verbose(TAG, "validateDomainAndBrand: Got domain from preferences: $domain")
        }
        if (brandId.isEmpty()) {
            brandId = prefsMgr.getString(PREFS_KEY_TARGET_ID, BRAND_KEY, "").orEmpty()
            Logger.verbose(TAG, "validateDomainAndBrand: Got targetId from preferences: $brandId")
        }
    }
}
