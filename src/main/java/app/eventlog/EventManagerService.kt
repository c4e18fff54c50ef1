/*
 * Records events as JSON rows in a LogStore keyed by brand, and uploads the cached rows through
 * EventManagerRequest, clearing the cache only when a send succeeds. logEvent builds and saves a
 * row, and for CONVERSATION events it starts an upload once a token is known. observeAuthState
 * stores the token, brand and pendingIds when a consumer becomes AUTHENTICATED and flushes right
 * away. updateDomain flushes when the domain changes. Every upload needs a non-empty token and
 * domain, and the domain falls back to app-level preferences.
 */
package app.eventlog

import android.content.Context
import listener.api.AuthStateListener
import app.callback.LoadCallback
import app.consumer.Consumer
import logging.Logger
import app.network.EventManagerRequest
import preferences.ConfigManager
import app.storage.LogStore
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.eventmanager.Event
import com.evdedex.infra.managers.ConsumerManager
import org.json.JSONObject

open class EventManagerService {
    private var initialized = false
    /**
     * Set only from an authenticated consumer; updateDomain needs it to be non-empty before it
     * flushes.
     */
    private var brandId: String = ""
    private var conversationId: String? = ""
    private var appId: String = ""

    private var logStore = LogStore()

    /**
     * Null or empty means not yet resolved; sendLogs then reads it from preferences and keeps the
     * result here.
     */
    private var domain: String? = ""
    /**
     * A non-empty token is required for every upload; it is assigned only in observeAuthState.
     */
    private var token: String = ""
    /**
     * Passed unchanged as pendingHeaders to EventManagerRequest; null until an authenticated
     * consumer supplies them.
     */
    private var pendingIds: List<String>? = null

    companion object {
        private const val TAG = "EventManagerService"
    }

    open fun logEvent(
        brandId: String,
        transactionId: String?,
        value: Boolean,
        event: Event,
        errCode: String?,
        errMsg: String?,
        context: Context
    ) {
        try {
            if (!initialized) {
                logStore.initialize(context)
            }
            // Events without a transaction id are dropped before anything is stored.
            if (transactionId.isNullOrEmpty()) {
                Logger.instance.debug(TAG, "No transactionId found. Ignore event")
                return
            }
            val row = JSONObject()
            row.put("eventType", event.value)
            row.put("timestamp", System.currentTimeMillis())
            row.put("accountId", brandId)
            row.put("transactionId", transactionId)
            row.put("channel", "inapp")
            row.put("v", "1.0")
            row.put("reporter", "mobile_sdk_android")
            row.put("value", value)
            // The preference lookup repeats on each call until it yields a non-empty appId, which
            // is then kept in the field.
            if (this.appId.isEmpty() && brandId.isNotEmpty()) {
                Logger.instance.debug(TAG, "logEvent: Missing appId, trying to get it from shared preference.")
                this.appId = ConfigManager.getInstance().getString("APP_ID_PREFERENCE_KEY", brandId, "")!!
            }
            row.put("outboundNumber", this.appId)
            // conversationId comes from withConversationId and is attached only to CONVERSATION
            // rows.
            if (event === Event.CONVERSATION && !this.conversationId.isNullOrEmpty()) {
                row.put("conversationId", conversationId)
            }
            if (!errCode.isNullOrEmpty()) {
                row.put("errCode", errCode)
            }
            if (!errMsg.isNullOrEmpty()) {
                row.put("errMsg", errMsg)
            }
            Logger.instance.debug(TAG, "Logging event '" + event.value + "' with transactionId: " + transactionId)
            // The row is stored before any upload is attempted, so it stays cached if the send is
            // skipped or fails.
            logStore.saveEvent(row.toString(), brandId)
            // Only CONVERSATION events flush immediately; other rows wait for authentication, a
            // domain change or the next conversation event.
            if (event === Event.CONVERSATION && this.token.isNotEmpty()) {
                sendCachedLogs(brandId, token, pendingIds)
            }
        } catch (e: Exception) {
            // Any failure while building or saving is logged and swallowed, so callers never see
            // an exception.
            Logger.instance.error(TAG, ErrorCode.ERR_0000015A, "Failed to log Event Manager event to log preferences")
        }
    }

    /**
     * Reparses each cached string into a JSONObject and sends them all in one request.
     */
    fun sendCachedLogs(brandId: String, token: String, pendingHeaders: List<String>?) {
        val cachedLogs = logStore.getEvents(brandId)
        // True for both null and empty, since null != false; for example, a null cache returns
        // here without a request.
        if (cachedLogs?.isEmpty() != false) {
            Logger.instance.info(TAG, "sendLogsToEventManager: No logs found in cache.")
            return
        } else {
            val logs: MutableList<JSONObject> = mutableListOf()
            for (log in cachedLogs) {
                logs.add(JSONObject(log))
            }
            sendLogs(brandId, token, logs, pendingHeaders)
        }
    }

    private fun sendLogs(
        brandId: String,
        authToken: String?,
        logs: List<JSONObject>,
        pendingHeaders: List<String>?
    ) {
        try {
            // Without a stored token nothing is sent, and the cached rows stay for a later flush.
            if (this.token.isEmpty()) {
                Logger.instance.error(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to Event Manager. Missing Token")
                return
            }
            // The domain is resolved lazily and cached; if it is still empty, the upload stops and
            // the logs stay cached.
            if (this.domain.isNullOrEmpty()) {
                this.domain = ConfigManager.getInstance().getString("site_settings_event_manager_domain_preference_key", "appLevelPreferences", null)
                if (this.domain.isNullOrEmpty()) {
                    Logger.instance.error(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to Event Manager. Missing domain")
                    return
                }
            }
            Logger.instance.debug(TAG, "sendLogsToEventManager: Sending logs to event manager....")
            // execute() starts the request; the outcome arrives only through the callback below.
            EventManagerRequest(
                this.domain,
                brandId,
                authToken,
                logs,
                pendingHeaders,
                object : LoadCallback<String?, Exception?> {
                    override fun onSuccess(totalSent: String?) {
                        Logger.instance.info(TAG, "sendLogsToEventManager: Successfully ${totalSent} events by event manager. Clear events from cache")
                        // The cache is cleared only here; on error the rows remain and are resent
                        // on the next flush.
                        logStore.clearEvents(brandId)
                    }

                    override fun onError(exception: Exception?) {
                        Logger.instance.error(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to event manager. {$exception}")
                    }
                }).execute()
        } catch (e: Exception) {
            Logger.instance.error(TAG, ErrorCode.ERR_0000015B, "sendLogsToEventManager: Failed to send logs to event manager. {$e}")
        }
    }

    /**
     * Returns this for chaining; the id applies to every later CONVERSATION event until it is
     * replaced.
     */
    fun withConversationId(conversationId: String?): EventManagerService {
        this.conversationId = conversationId
        return this
    }

    fun updateDomain(domain: String?) {
        // Flushes only on a real change. With domain "a", updateDomain("a") does nothing, while
        // updateDomain("b") stores "b" and flushes if the token and brandId are known.
        if (this.domain.isNullOrEmpty() || this.domain != domain) {
            this.domain = domain
            if (token.isNotEmpty() && this.brandId.isNotEmpty()) {
                sendCachedLogs(this.brandId, token, pendingIds)
            }
        }
    }

    /**
     * Only transitions into AUTHENTICATED are acted on; all other states are ignored.
     */
    fun observeAuthState(consumerManager: ConsumerManager) {
        consumerManager.addSubscription(object: AuthStateListener {
            override fun onAuthStateChanged(
                oldState: ConsumerManager.AuthState,
                newState: ConsumerManager.AuthState,
                oldConsumer: Consumer?,
                newConsumer: Consumer?
            ) {
                if (newState === ConsumerManager.AuthState.AUTHENTICATED) {
                    // A consumer lacking a brand id or token is ignored, so the previous token and
                    // brand stay in place.
                    if (newConsumer?.brandId == null || newConsumer.lpToken == null) {
                        return
                    }
                    // These are stored before the flush so that later logEvent and updateDomain
                    // calls can upload too.
                    token = newConsumer.lpToken
                    this@EventManagerService.brandId = newConsumer.brandId
                    pendingIds = newConsumer.authenticationParams?.certificatePins
                    sendCachedLogs(newConsumer.brandId, token, pendingIds)
                }
            }
        })
    }
}
