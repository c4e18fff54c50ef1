package app.conversations

import com.evdedex.api.exception.BadConversationException

/** Checks on conversation data read from the server. */
object Checks {
    @JvmStatic
    @Throws(BadConversationException::class)
    fun check(condition: Boolean) {
        if (!condition) throw BadConversationException("conversation data failed a check")
    }
}
