package app.commands

import messaging.ChatSdk
import preferences.ConfigManager
import com.evdedex.infra.Infra

class BrandSettings(private val brandId: String, private val messagingController: ChatSdk) {

    /**
     * A configured app id wins. The fallback runs only on null or empty, and only when
     * Infra.instance.consumerManager.hasConsumer() holds. Otherwise the empty value is returned as is.
     */
    internal fun getAppId(): String? {
        val appIdFromSdk = messagingController.authenticationManager.getConfiguredAppId(brandId)
        if (appIdFromSdk.isNullOrEmpty()) { // fall back to the active consumer if no value is configured
            val infra = Infra.instance
            if (infra.consumerManager.hasConsumer()) {
                return infra.consumerManager.getConsumer()?.lpToken
            }
        }
        return appIdFromSdk
    }

    internal fun getAuthenticationType(): String? {
        val manager = Infra.instance.consumerManager
        // Unlike the other getters, the fallback here triggers only on null authParams, not on
        // empty ones.
        val params = messagingController
            .authenticationManager
            ?.getAuthConfig(brandId)?.authParams
            ?: manager.takeIf { it.hasConsumer() }?.getConsumer()?.authenticationParams // fall back to the active consumer if no value is configured

        return params?.authenticationType?.name
    }

    internal fun getDomains(): List<String>? {
        // A non-empty pin list from the SDK is returned unchanged. The fallback value may itself
        // be null.
        var sdkDomains = messagingController.authenticationManager.getCertificatePins(brandId)
        if (sdkDomains.isNullOrEmpty()) { // fall back to the active consumer if no value is configured
            val infra = Infra.instance
            if (infra.consumerManager.hasConsumer()) {
                sdkDomains = infra.consumerManager.getConsumer()?.authenticationParams?.certificatePins
            }
        }
        return sdkDomains
    }

    internal fun getClientId(): String? {
        val accountId = messagingController.visitorController.getAccountId(brandId)
        if (accountId.isNullOrEmpty()) { // fall back to the active consumer if no value is configured
            val infra = Infra.instance
            if (infra.consumerManager.hasConsumer()) {
                return infra.consumerManager.getConsumer()?.consumerId
            }
        }
        return accountId

    }

    internal fun getPusherUrl(): String? {
        val pusherUrl = messagingController.authenticationManager.getServiceUrl(brandId, "pusher")
        // A null or empty SDK url falls back to ConfigManager, whose default here is null.
        if(pusherUrl.isNullOrEmpty()){
            return ConfigManager.getInstance().getString("pusher", brandId, null)
        }

        return pusherUrl
    }

}
