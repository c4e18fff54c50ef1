package controller

import chat.ChatSdk2
import messaging.ChatSdk

/** Hands the messaging library's tasks the process-wide [ChatSdk] that [ChatSdk2] holds. */
object ChatSdkProvider {
    @JvmStatic
    fun getInstance(): ChatSdkProvider = this

    fun getSdk(): ChatSdk = ChatSdk2.getInstance().chatSdk
}
