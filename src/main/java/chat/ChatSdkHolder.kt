package chat

import android.content.Context
import com.evdedex.infra.Infra
import initialization.SdkCallback
import messaging.ChatSdk
import setup.InfraConfig

/** The process-wide holder of the messaging library's [ChatSdk]. */
class ChatSdkHolder private constructor() {
    val chatSdk = ChatSdk()

    @Volatile
    private var initialized = false

    fun getMessagingController() = chatSdk.messagingController

    fun isInitialized() = initialized

    /**
     * Starts the library for the config's brand: its sign-in settings go to the authentication
     * manager, then Infra starts (reporting this messaging module's version, 5.9.0) and tells
     * [callback] once it has.
     */
    fun init(context: Context, config: ChatConfig, callback: SdkCallback) {
        chatSdk.authenticationManager.setAuthConfig(config.getAccountId(), ChatSdk.AuthConfig(config.appId, config.authParams))
        Infra.instance.init(context, InfraConfig(config.getAccountId(), "5.9.0"), object : SdkCallback() {
            override fun getUserInfo() = callback.getUserInfo()

            override fun start() {
                initialized = true
                callback.start()
            }
        })
    }

    companion object {
        private val instance = ChatSdkHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
