package conversations

import conversation.response.ConversationResponseModel
import org.json.JSONObject

/**
 * A page of the consumer's conversation history: its conversations, how many there are in all, and
 * the URL of the next page ("next"), if there is one.
 */
class ConversationHistoryResponse(response: String) {
    private val json = JSONObject(response)
    private val conversations: ArrayList<ConversationResponseModel>? = json.optJSONArray("conversations")?.let { list ->
        ArrayList((0 until list.length()).map { ConversationResponseModel(list.getJSONObject(it)) })
    }

    @JvmField
    val nextPageUrl: String? = json.optString("next").ifEmpty { null }

    fun getConversations() = conversations

    fun getTotal() = json.optInt("total", conversations?.size ?: 0)
}
