package chat

import com.evdedex.infra.auth.LPAuthenticationParams

/** What the messaging UI starts the library with: the app id, the brand (account) and the consumer's sign-in settings. */
open class ChatConfig(val appId: String?, installationId: String?, private val accountId: String, val authParams: LPAuthenticationParams?) {
    fun getAccountId() = accountId
}
