package protocol

import com.evdedex.api.response.types.ConversationState
import org.json.JSONObject

/** Changes a field of a conversation; closing one sets its state field to CLOSE. */
class UpdateConversationField(
    private val conversationId: String,
    private val field: String,
    private val state: ConversationState,
) {
    fun toJsonString(requestId: Long): String = BaseRequest.frame(
        requestId,
        "cm.UpdateConversationField",
        JSONObject().put("conversationId", conversationId)
            .put("conversationField", JSONObject().put("field", field).put("conversationState", state.name)),
    )

    companion object {
        /** The conversation's state field. */
        @JvmStatic
        fun createDefault() = "ConversationStateField"
    }
}
