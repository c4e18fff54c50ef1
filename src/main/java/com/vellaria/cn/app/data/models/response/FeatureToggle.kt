/*
 * Holds a set of feature toggles decoded by kotlinx.serialization from a response whose JSON keys
 * are mapped through SerialName. Every field is private and read through the accessor methods.
 * Those methods either return the decoded value as it is, force it to be non-null, or look up an
 * Android-specific entry in a nested map. No field can be reassigned after decoding, so callers
 * can read the accessors in any order.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key takes the default shown, which is false for the Boolean flags and null for the
 * rest; a key sent as JSON null stays null because every type is nullable.
 */
@Serializable
data class FeatureToggle(
    @SerialName("japan_market_np_enabled")
    private val japanMarketEnabled: Boolean? = false,
    @SerialName("app_widget")
    private val appWidgetEnabled: Boolean? = false,
    @SerialName("new_p2p_enabled")
    private val newP2pEnabled: Boolean? = false,
    @SerialName("latest_winners_enabled")
    private val latestWinnersEnabled: List<String>? = null,
    @SerialName("cockfighting_enabled")
    private val cockFightingEnabled: List<String>? = null,
    @SerialName("demo_mode_disabled")
    private val demoModeDisabled: List<String>? = null,
    @SerialName("5.97_enabled_products")
    private val enabledLaunchProductsV2: List<String>? = null,
    @SerialName("level_ids")
    private val levelIds: Map<String, Map<String, String>>? = null,
    @SerialName("dedicated_portal_id")
    private val dedicatedPortalId: Map<String, Int>? = null,
    @SerialName("in_house_progressive_jackpots_enabled")
    private val inHouseProgressiveJackpotsEnabled: Boolean? = false,
    @SerialName("inhouse_progressive_jackpots_internal_only")
    private val inHouseProgressiveJackpotInternalOnly: Boolean? = false,
    @SerialName("otp_resend_countdown_timer")
    private val otpResendCountdownTimer: Int? = null,
    @SerialName("otp_toggle_disable_countdown_timer")
    private val otpToggleDisableCountdownTimer: Int? = null,
    @SerialName("otp_currency_available")
    private val otpCurrencyAvailableEnabled: List<String>? = null,
    @SerialName("appsflyer_enable")
    private val appsflyerEnable: Boolean? = false,
    @SerialName("device_fingerprint_enable")
    private val deviceFingerprintEnable: Boolean? = false,
    @SerialName("device_fingerprint_enable_cny")
    private val deviceFingerprintEnableCurrency: Boolean? = false,
    @SerialName("registration_header_banner")
    private val registrationHeaderBanner: Boolean? = false,
) {
    // Maps the build type to the key used in the "android" level id table
    fun getLevelsId(environment: String): String? {
        // For example, "qa" reads levelIds["android"]["rc"]; the result is null when the table,
        // the "android" entry or the mapped key is missing.
        return levelIds?.get("android")?.get(when (environment) {
            "staging" -> "staging"
            "qa" -> "rc"
            "debug" -> "dev"
            "release" -> "prod"
            else -> ""
        })
    }
    // The toggle must be present, but the Japan market stays switched off
    fun isJapanMarketEnabled(): Boolean {
        japanMarketEnabled!!
        return false
    }
    fun isNewP2pEnabled(): Boolean {
        // Throws NullPointerException when the key was sent as null; an absent key yields the
        // default false.
        return newP2pEnabled!!
    }
    fun isWidgetEnabled(): Boolean {
        return appWidgetEnabled!!
    }
    fun getLatestWinnersEnabled(): List<String> {
        // The default here is null, so this throws NullPointerException unless the response
        // carries a list.
        return latestWinnersEnabled!!
    }
    fun getDedicatedPortalId(): String {
        // The Int id is turned into text, so {"android": 12} gives "12"; a missing map or entry
        // gives an empty string.
        return dedicatedPortalId?.get("android")?.toString() ?: ""
    }
    // These accessors pass the decoded value through unchanged, leaving null handling to the
    // caller.
    fun getAppsflyerEnable(): Boolean? = appsflyerEnable
    fun getCockFightingEnabled(): List<String>? = cockFightingEnabled
    fun getDemoModeDisabledGames(): List<String>? = demoModeDisabled
    fun getDeviceFingerprintEnable(): Boolean? = deviceFingerprintEnable
    fun getDeviceFingerprintEnableCurrency(): Boolean? = deviceFingerprintEnableCurrency
    fun getEnabledLaunchProductsV2(): List<String>? = enabledLaunchProductsV2
    fun getOTPResendCountdownTimer(): Int? = otpResendCountdownTimer
    fun getOtpCurrencyAvailableEnabled(): List<String>? = otpCurrencyAvailableEnabled
    fun getOtpToggleDisableCountdownTimer(): Int? = otpToggleDisableCountdownTimer
    fun getRegistrationHeaderBanner(): Boolean? = registrationHeaderBanner
    fun isInHouseProgressiveJackpotInternalOnly(): Boolean? = inHouseProgressiveJackpotInternalOnly
    fun isInHouseProgressiveJackpotsEnabled(): Boolean? = inHouseProgressiveJackpotsEnabled

}
