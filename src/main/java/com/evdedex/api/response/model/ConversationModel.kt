package com.evdedex.api.response.model

import com.evdedex.api.response.types.ConversationState
import org.json.JSONObject

/**
 * A conversation as the server describes it: its id, its state ("state": OPEN, CLOSE or LOCKED;
 * null when absent or unknown), its participants' ids ("participants": {"agentIds": [...]}) and its
 * dialogs ("dialogs").
 */
open class ConversationModel(json: JSONObject, convId: String?) {
    @JvmField
    val conversationId: String? = convId ?: json.optString("convId").ifEmpty { null }

    @JvmField
    val state: ConversationState? =
        ConversationState.values().firstOrNull { it.name == json.optString("state") }

    @JvmField
    val participants = Participants(json.optJSONObject("participants") ?: JSONObject())

    @JvmField
    val dialogs: List<Dialog> = json.optJSONArray("dialogs")
        ?.let { list -> List(list.length()) { Dialog(list.getJSONObject(it)) } } ?: emptyList()

    /** The ids of the conversation's agents ("agentIds"). */
    class Participants(json: JSONObject) {
        @JvmField
        val agentIds: Array<String> = json.optJSONArray("agentIds")
            ?.let { list -> Array(list.length()) { list.optString(it) } } ?: emptyArray()
    }
}
