package com.evdedex.api.request

import com.evdedex.api.response.model.ContentType
import content.MessageContent
import conversation.response.JsonArrayHolder
import org.json.JSONObject
import protocol.BaseRequest
import protocol.BaseResponse

/**
 * A message event published to the dialog [dialogId]: its [content] of [contentType], the event's
 * id and type, the message's metadata and, if set, its delivery status update info.
 */
class PublishEvent(
    private val dialogId: String?,
    private val metadata: String?,
    private val content: MessageContent?,
    private val type: Type,
    private val contentType: ContentType,
    private val eventId: String,
    private val deliveryStatusInfo: JsonArrayHolder?,
) {
    /** The event's frame for the request [requestId]. */
    fun c(requestId: Long): String {
        val event = JSONObject().put("type", type.name).put("contentType", contentType.text).put("eventId", eventId)
        if (content != null) event.put("message", content.toJson())
        val body = JSONObject().put("dialogId", dialogId).put("event", event)
        if (metadata != null) body.put("metadata", metadata)
        if (deliveryStatusInfo != null) body.put("deliveryStatusUpdateInfo", deliveryStatusInfo.getItems())
        return BaseRequest.frame(requestId, "ms.PublishEvent", body)
    }

    /** Kinds of event. */
    enum class Type { ContentEvent }

    /** The answer: the sequence the server gave the event in its dialog ([a] of its body). */
    class Response(json: JSONObject) : BaseResponse<Response.Body>(json) {
        private val body = Body(json.optJSONObject("body") ?: JSONObject())

        override fun getBody() = body

        fun a() = body

        class Body(json: JSONObject) {
            /** The event's sequence. */
            @JvmField
            val a: Int = json.optInt("sequence", -1)
        }
    }
}
