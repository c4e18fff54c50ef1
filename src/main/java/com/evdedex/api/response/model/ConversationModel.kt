package com.evdedex.api.response.model

import com.evdedex.api.response.types.ConversationState
import org.json.JSONObject

/**
 * A conversation as the server describes it: its id, its state ("state": OPEN, CLOSE or LOCKED;
 * null when absent or unknown) and its participants' ids ("participants").
 */
open class ConversationModel(json: JSONObject, convId: String?) {
    @JvmField
    val conversationId: String? = convId ?: json.optString("convId").ifEmpty { null }

    @JvmField
    val state: ConversationState? =
        ConversationState.values().firstOrNull { it.name == json.optString("state") }

    @JvmField
    val participants: Array<String> = json.optJSONArray("participants")
        ?.let { list -> Array(list.length()) { list.optString(it) } } ?: emptyArray()
}
