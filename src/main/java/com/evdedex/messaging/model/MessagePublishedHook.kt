package com.evdedex.messaging.model

import messaging.ChatSdk

/** Called by app.request.SendMessageRequest once a published message has its sequence. */
object MessagePublishedHook {
    /**
     * Nothing in the code shows what this does with the conversation once its message is
     * confirmed, so it is kept the plainest thing the caller needs: it does nothing.
     */
    @JvmStatic
    fun s(sdk: ChatSdk, conversationId: String) {}
}
