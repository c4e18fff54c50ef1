/*
 * Sends AppsFlyer in-app events such as af_login, af_casino and af_update_now. Each log method
 * builds a map of the player's username, currency, country and usually VIP level, putting an empty
 * string in place of any missing value. It then hands that map to logEvent with its event name.
 * logEvent decides whether tracking is on from the first MainActivity it receives, and it attaches
 * an AppsFlyerEventListener so the outcome gets logged.
 */
package app.analytics2

import android.app.Activity
import com.appsflyer.AppsFlyerLib
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Loyalty

/**
 * The only state is trackingEnabled. Every method accepts null inputs without throwing in its own
 * code.
 */
object AppsFlyerTracker {
    /**
     * A null profile or loyalty still sends the event. Each missing field becomes "", so all four
     * keys are always present.
     */
    fun logAutoLogin(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_autologin", eventValues)

    }

    /**
     * This uses the same payload as logAutoLogin, and only the event name differs. The same holds
     * for logEsports, logLiveCasino, logLogin, logSports and logTrading.
     */
    fun logCasino(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_casino", eventValues)
    }

    fun logEsports(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_esports", eventValues)
    }
    fun logLiveCasino(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_livecasino", eventValues)
    }

    fun logLogin(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_login", eventValues)
    }

    fun logSports(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_sports", eventValues)
    }

    /**
     * Registration sends no VIP level, so this map has three keys and the method takes no Loyalty
     * argument.
     */
    fun logCompleteRegistration(activity: Activity?, profile: AccountProfile?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
        )
        logEvent(activity, "af_complete_registration", eventValues)
    }

    fun logTrading(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
        )
        logEvent(activity, "af_trading", eventValues)
    }

    /**
     * This adds the caller's version string under the plain key "version" next to the four af_
     * fields. logUpdateNow builds the identical map under a different event name.
     */
    fun logUpdateLater(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?, version: String) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
            "version" to version
        )
        logEvent(activity, "af_update_later", eventValues)
    }

    fun logUpdateNow(activity: Activity?, profile: AccountProfile?, loyalty: Loyalty?, version: String) {
        val eventValues = hashMapOf<String, Any>(
            "af_customer_user_id" to (profile?.username ?: ""),
            "af_currency" to (profile?.currency ?: ""),
            "af_country" to (profile?.countryCode ?: ""),
            "af_vip_level" to (loyalty?.vipLevel ?: ""),
            "version" to version
        )
        logEvent(activity, "af_update_now", eventValues)
    }

    // Resolved once from MainActivity, then reused for every later event
    @JvmField
    var trackingEnabled: Boolean? = null

    /**
     * Events are dropped, not queued, whenever trackingEnabled is null or false or activity is
     * null.
     */
    fun logEvent(activity: Activity?, eventName: String, eventValues: HashMap<String, Any>) {
        // Calls with a null activity or another Activity type leave the flag null, so their events
        // are lost and a later MainActivity call still decides it. Once a false answer is stored,
        // it blocks every later event unless something resets the field.
        if (trackingEnabled == null) {
            if (activity is MainActivity)
                trackingEnabled = activity.isAppsFlyerEnabled()
        }
        if (trackingEnabled == true && activity != null)
            // The application context is passed to the SDK, not the activity itself. A fresh
            // listener per call logs this event's name together with its success or error.
            AppsFlyerLib.getInstance().logEvent(activity.applicationContext, eventName, eventValues, AppsFlyerEventListener(eventName))
    }
}
