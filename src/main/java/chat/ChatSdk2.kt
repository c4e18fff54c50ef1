package chat

import messaging.ChatSdk

/** The process-wide holder of the messaging library's [ChatSdk]. */
class ChatSdk2 private constructor() {
    val chatSdk = ChatSdk()

    companion object {
        private val instance = ChatSdk2()

        @JvmStatic
        fun getInstance() = instance
    }
}
