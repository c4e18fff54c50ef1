package app.commands

import app.config.ConfigManager
import app.messaging.ChatSdk
import com.evdedex.infra.Infra

class BrandSettings(private val brandId: String, private val messagingController: ChatSdk) {

    /**
     * A configured app id wins. The fallback runs only on null or empty, and only when
     * Infra.instance.o().i() holds. Otherwise the empty value is returned as is.
     */
    internal fun getAppId(): String? {
        val appIdFromSdk = messagingController.authenticationManager.getConfiguredAppId(brandId)
        if (appIdFromSdk.isNullOrEmpty()) { // fall back to the active consumer if no value is configured
            val infra = Infra.instance
            if (infra.o().i()) {
                return infra.o().e()?.lpToken
            }
        }
        return appIdFromSdk
    }

    internal fun getAuthenticationType(): String? {
        val manager = Infra.instance.o()
        // Unlike the other getters, the fallback here triggers only on null authParams, not on
        // empty ones.
        val params = messagingController
            .authenticationManager
            ?.getAuthConfig(brandId)?.authParams
            ?: manager.takeIf { it.i() }?.e()?.authenticationParams // fall back to the active consumer if no value is configured

        return params?.c()?.name
    }

    internal fun getDomains(): List<String>? {
        // A non-empty pin list from the SDK is returned unchanged. The fallback value may itself
        // be null.
        var sdkDomains = messagingController.authenticationManager.getCertificatePins(brandId)
        if (sdkDomains.isNullOrEmpty()) { // fall back to the active consumer if no value is configured
            val infra = Infra.instance
            if (infra.o().i()) {
                sdkDomains = infra.o().e()?.authenticationParams?.d()
            }
        }
        return sdkDomains
    }

    internal fun getClientId(): String? {
        val accountId = messagingController.visitorController.getAccountId(brandId)
        if (accountId.isNullOrEmpty()) { // fall back to the active consumer if no value is configured
            val infra = Infra.instance
            if (infra.o().i()) {
                return infra.o().e()?.consumerId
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
