/*
 * Records user actions in Firebase Analytics: every function sends one fixed event name with a
 * bundle built from the caller's FirebaseAnalytics instance and its arguments. Most events carry
 * the same profile fields: the username as af_customer_user_id, plus currency and country code.
 * Most also add the VIP level from the loyalty record. The object keeps no state, so the functions
 * can be called in any order by any caller holding an analytics instance. A null profile, loyalty
 * record or field never stops an event; each missing value is sent as an empty string.
 */
package app.analytics2

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Loyalty
import util.PairFactory

object AnalyticsEvents {

    /**
     * Sends af_login with four parameters. With a null profile and a null loyalty record, all four
     * values are empty strings, but the event is still logged.
     */
    fun logLogin(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_login",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * Carries exactly the parameters of logLogin, so only the event name tells the two apart.
     */
    fun logAutoLogin(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_autologin",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * Takes no loyalty record and so leaves out af_vip_level, logging just user id, currency and
     * country.
     */
    fun logCompleteRegistration(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?
    ) {
        firebaseAnalytics.logEvent(
            "af_complete_registration",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: "")
            )
        )
    }

    /**
     * Sends af_casino with the same four parameters as logLogin.
     */
    fun logCasino(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_casino",
            bundleOf(
            PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
            PairFactory.create("af_currency", playerProfile?.currency ?: ""),
            PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
            PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * Sends af_sports with the same four parameters as logLogin.
     */
    fun logSports(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_sports",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * Sends af_trading with the same four parameters as logLogin.
     */
    fun logTrading(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_trading",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * Sends af_esports with the same four parameters as logLogin.
     */
    fun logEsports(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_esports",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * Sends af_livecasino with the same four parameters as logLogin.
     */
    fun logLiveCasino(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?
    ) {
        firebaseAnalytics.logEvent(
            "af_livecasino",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: "")
            )
        )
    }

    /**
     * The only event here without profile data: it sends a single mobile_resource parameter, which
     * is an empty string when version is null.
     */
    fun logMobileResource(
        firebaseAnalytics: FirebaseAnalytics,
        version: String?
    ) {
        firebaseAnalytics.logEvent(
            "fb_mobile_resource",
            bundleOf(
                PairFactory.create("mobile_resource", version ?: "")
            )
        )
    }

    /**
     * Sends the four login parameters plus version. Because version is non-null, it is passed on
     * without a fallback, unlike the profile fields.
     */
    fun logVersion(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?,
        version: String
    ) {
        firebaseAnalytics.logEvent(
            "version",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: ""),
                PairFactory.create("version", version)
            )
        )
    }

    /**
     * Sends the same five parameters as logVersion under af_update_later, so both events can be
     * compared by version.
     */
    fun logUpdateLater(
        firebaseAnalytics: FirebaseAnalytics,
        playerProfile: AccountProfile?,
        vip: Loyalty?,
        version: String
    ) {
        firebaseAnalytics.logEvent(
            "af_update_later",
            bundleOf(
                PairFactory.create("af_customer_user_id", playerProfile?.username ?: ""),
                PairFactory.create("af_currency", playerProfile?.currency ?: ""),
                PairFactory.create("af_country", playerProfile?.countryCode ?: ""),
                PairFactory.create("af_vip_level", vip?.vipLevel ?: ""),
                PairFactory.create("version", version)
            )
        )
    }
}
