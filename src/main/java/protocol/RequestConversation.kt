package protocol

import org.json.JSONObject

/** The request for a new conversation; see [ConversationRequestBody]. */
class RequestConversation {
    /** The answer: the id of the conversation that was opened. */
    class Response(json: JSONObject) : BaseResponse<Response.Body>(json) {
        private val body = Body(json.optJSONObject("body") ?: JSONObject())

        override fun getBody() = body

        class Body(private val json: JSONObject) {
            @JvmField
            val conversationId: String? = json.optString("conversationId").ifEmpty { null }

            override fun toString() = json.toString()
        }
    }
}
