package messaging

import com.evdedex.infra.auth.LPAuthenticationParams
import conversation.response.JsonArrayHolder
import events.EventBus

/**
 * The messaging library's controller of the app's brands: their sign-in settings, their visitor
 * accounts and socket URLs, and the messages the consumer sends in their conversations. Messages go
 * out on the [EventBus] to the connection that serves the brand.
 */
class ChatSdk {
    @JvmField
    val authenticationManager = AuthenticationManager()

    @JvmField
    val visitorController = VisitorController()

    @JvmField
    val brands = Brands()

    fun sendMessage(brandId: String, targetId: String, text: String, metadata: JsonArrayHolder?) {
        EventBus.getInstance().post(OutgoingMessage(brandId, targetId, text, metadata?.items?.toString()))
    }

    /** A text message for the conversation of [targetId] of [brandId], with its metadata as JSON. */
    class OutgoingMessage(val brandId: String, val targetId: String, val text: String, val metadata: String?)

    /** The sign-in settings of one brand: app id, authentication and its service URLs by name. */
    class AuthConfig(
        val appId: String?,
        val authParams: LPAuthenticationParams?,
        val serviceUrls: Map<String, String> = emptyMap(),
    )

    class AuthenticationManager {
        private val configs = HashMap<String, AuthConfig>()

        @Synchronized
        fun setAuthConfig(brandId: String, config: AuthConfig) {
            configs[brandId] = config
        }

        @Synchronized
        fun getAuthConfig(brandId: String): AuthConfig? = configs[brandId]

        fun getConfiguredAppId(brandId: String): String? = getAuthConfig(brandId)?.appId

        fun getCertificatePins(brandId: String): List<String>? = getAuthConfig(brandId)?.authParams?.certificatePins

        fun getServiceUrl(brandId: String, service: String): String? = getAuthConfig(brandId)?.serviceUrls?.get(service)
    }

    class VisitorController {
        private val accounts = HashMap<String, String>()

        @Synchronized
        fun setAccountId(brandId: String, accountId: String) {
            accounts[brandId] = accountId
        }

        @Synchronized
        fun getAccountId(brandId: String): String? = accounts[brandId]
    }

    class Brands {
        private val connectionUrls = HashMap<String, String>()

        @Synchronized
        fun setConnectionUrl(brandId: String, url: String) {
            connectionUrls[brandId] = url
        }

        @Synchronized
        fun getConnectionUrl(brandId: String): String? = connectionUrls[brandId]
    }
}
