package protocol

import org.json.JSONArray
import org.json.JSONObject

/**
 * Subscribes the consumer to the changes of their conversations of [brandId] in the given states,
 * from [minLastVersion] on.
 */
class SubscribeExConversations(
    private val brandId: String,
    private val minLastVersion: Long,
    private val sequenceNumber: Long,
    private val conversationIds: Array<String>,
    private val consumerId: String,
    private val offset: Int,
    private val conversationStates: Array<String>,
) {
    fun toJsonString(requestId: Long): String = BaseRequest.frame(
        requestId,
        "cqm.SubscribeExConversations",
        JSONObject().put("brandId", brandId).put("minLastVersion", minLastVersion).put("seq", sequenceNumber)
            .put("convIds", JSONArray(conversationIds.filter { it.isNotEmpty() }))
            .put("consumerId", consumerId).put("offset", offset)
            .put("stage", JSONArray(conversationStates)),
    )

    /** The answer: the subscription's id. */
    class Response(json: JSONObject) : BaseResponse<Any>(json) {
        private val body = Body(json.optJSONObject("body") ?: JSONObject())

        override fun getBody(): Any = body

        class Body(json: JSONObject) {
            @JvmField
            val subscriptionId: String = json.optString("subscriptionId")
        }
    }
}
