package controller

import chat.ChatSdkHolder
import messaging.ChatSdk

/** Hands the messaging library's tasks the process-wide [ChatSdk] that [ChatSdkHolder] holds. */
object ChatSdkProvider {
    @JvmStatic
    fun getInstance(): ChatSdkProvider = this

    fun getSdk(): ChatSdk = ChatSdkHolder.getInstance().chatSdk
}
