package com.evdedex.messaging.network

import app.conversations.AgentInfo
import android.content.Context
import android.net.ConnectivityManager
import app.messaging.CoBrowseManager
import app.request.GetUserProfileRequest
import app.request.SendMessageRequest
import app.request.SubscribeExConversationsRequest
import app.request.SubscriptionRequest
import com.evdedex.api.response.model.UserProfile
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.DialogState
import com.evdedex.api.response.types.DialogType
import com.evdedex.infra.Infra
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.model.AgentData
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.MessagingChatMessage
import conversation.response.Conversation
import conversation.response.ConversationDetails
import events.EventBus
import handlers.ResponseHandler
import java.util.concurrent.ConcurrentHashMap
import logging.Logger
import messaging.ChatSdk
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import protocol.BaseRequest

/**
 * The library's connection to the messaging server: one WebSocket for each brand's socket URL
 * (ChatSdk brands' connection URL), opened with the consumer's token when a request first needs it.
 * Each request posted on the [EventBus] goes out as its frame; each answer goes, by the request id it
 * names, to that request's handler for the answer's type. A socket that closes tells the requests
 * still waiting on it; a publish without an answer that it has a handler for in time is reported by
 * the [MessageTimeoutQueue]. A change of the consumer's conversations that the server sends (after a
 * subscribe) closes a closed one and hands each co-browse or video-call dialog in it to [CoBrowseManager].
 * A dialog's [SubscriptionRequest] goes out as its frame (request id 0: no request waits on its
 * answer); each messaging event the server then pushes for the dialog is stored as the agent's
 * message ([ChatSdk.Messages]) and told to the [ChatSdk.subscriptionManager].
 */
internal class SocketConnection(private val sdk: ChatSdk) {
    private val client = OkHttpClient()
    private val sockets = HashMap<String, WebSocket>()
    private val waiting = ConcurrentHashMap<Long, Pair<String, BaseRequest<*, *>>>()
    private val timeouts = MessageTimeoutQueue(sdk.messagingController)

    init {
        EventBus.getInstance().subscribe(BaseRequest::class.java) { send(it) }
        EventBus.getInstance().subscribe(SubscriptionRequest::class.java) {
            socket(it.connectionUrl).send(BaseRequest.frame(0, "ms.SubscribeMessagingEvents",
                JSONObject().put("conversationId", it.conversationId).put("dialogId", it.dialogId).put("fromSeq", it.fromSeq)))
        }
    }

    private fun send(request: BaseRequest<*, *>) {
        // Requests name their brand's socket URL, their brand (close) or carry the brand (subscribe).
        val brandOrUrl = (request as? SubscribeExConversationsRequest)?.brandId ?: request.socketUrl
        val url = brandOrUrl?.let { sdk.brands.getConnectionUrl(it) ?: it }
        if (url == null || !url.startsWith("ws")) {
            Logger.warn(TAG, "${request.getRequestName()}: no socket for $brandOrUrl")
            request.getResponseHandler().onSocketClosed()
            return
        }
        waiting[request.getRequestId()] = url to request
        if (request is SendMessageRequest) {
            timeouts.enqueue(MessageTimeoutQueue.MessageType.PUBLISH, request.getRequestId().toInt(), sdk.brands.getBrandId(url),
                request.conversationId, request.messageText)
        }
        socket(url).send(request.getData())
    }

    /** Whether the device has a network to reach [brandId]'s socket over. */
    fun isNetworkAvailable(brandId: String): Boolean =
        (Infra.instance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** Whether [brandId]'s socket (or the socket at that URL) is open. */
    fun isConnected(brandId: String): Boolean = synchronized(this) { sockets.containsKey(sdk.brands.getConnectionUrl(brandId) ?: brandId) }

    /** Drops the socket at [url]; the requests waiting on it are told. */
    fun drop(url: String) = synchronized(this) { sockets[url] }?.cancel()

    @Synchronized
    private fun socket(url: String): WebSocket = sockets.getOrPut(url) {
        val token = Infra.instance.getConsumerManager()?.getConsumer()?.lpToken
        client.newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer $token").build(), Listener(url))
    }

    private inner class Listener(private val url: String) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val answer = JSONObject(text)
            if (answer.optString("type") == "cqm.ExConversationChangeNotification") return onConversationsChanged(answer.getJSONObject("body"))
            if (answer.optString("type") == "ms.MessagingEventNotification") return onMessagingEvents(answer.getJSONObject("body"))
            val request = waiting.remove(answer.optLong("reqId"))?.second ?: return
            @Suppress("UNCHECKED_CAST")
            val handler = request.getResponseHandler().getResponseByExpectedType(answer.optString("type").ifEmpty { null })
                as ResponseHandler<Any?, *>?
            if (handler == null) return Logger.warn(TAG, "${request.getRequestName()}: no handler for ${answer.optString("type")}")
            timeouts.removeMessage(answer.optLong("reqId").toInt())
            handler.handle(handler.parse(answer))
        }

        private fun onConversationsChanged(body: JSONObject) {
            val changes = body.optJSONArray("changes") ?: return
            for (i in 0 until changes.length()) {
                val conversation = Conversation(changes.getJSONObject(i).getJSONObject("result"))
                val details = conversation.conversationDetails ?: continue
                if (details.state == ConversationState.CLOSE) sdk.conversations.closeConversation(conversation.conversationId)
                details.participants.agentIds.firstOrNull()?.let { agentId -> onAgent(details.brandId, conversation.conversationId, agentId, details) }
                details.dialogs.filter { it.coBrowseMetadata != null }.forEach {
                    CoBrowseManager.INSTANCE.handleCoBrowseInvitation(details.brandId, sdk, it, conversation, details.participants.agentIds.firstOrNull())
                }
            }
        }

        /**
         * Each event that the server pushes for a subscribed dialog is stored as its agent's message (a
         * shared file's caption as its text, with the file), and the subscription is told of it.
         */
        private fun onMessagingEvents(body: JSONObject) {
            val changes = body.optJSONArray("changes") ?: return
            for (i in 0 until changes.length()) {
                val change = changes.getJSONObject(i)
                val event = change.getJSONObject("event")
                val file = event.optJSONObject("message")
                sdk.messages.addMessage(MessagingChatMessage(change.optString("originatorId"), file?.optString("caption") ?: event.optString("message"),
                    change.optLong("serverTimestamp"), change.optString("dialogId"), event.optString("eventId"),
                    if (file == null) MessagingChatMessage.MessageType.AGENT else MessagingChatMessage.MessageType.AGENT_IMAGE,
                    MessagingChatMessage.MessageState.RECEIVED, change.optInt("sequence"), event.optString("contentType"), EncryptionVersion.NONE),
                    true, file?.let { FileMessage(-1, null, 0, it.optString("fileId")) }).execute()
                sdk.subscriptionManager.onEventReceived(change.optString("dialogId"))
            }
        }

        /** The conversation's agent is kept with its main dialog's state; an agent whose profile is not known yet gets it asked for. */
        private fun onAgent(brandId: String, conversationId: String, agentId: String, details: ConversationDetails) {
            val open = details.dialogs.any { it.dialogType == DialogType.MAIN && it.isOpen }
            sdk.dialogs.setAgent(conversationId, AgentInfo(agentId, if (open) DialogState.OPEN else DialogState.CLOSE, AgentData().apply { s = agentId }))
            if (sdk.users.getProfile(agentId) != null) return
            EventBus.getInstance().post(GetUserProfileRequest(sdk, brandId, agentId, UserProfile.UserType.AGENT).apply {
                this.conversationId = conversationId
                this.agentId = agentId
            })
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.warn(TAG, "Socket $url failed", t)
            closed(webSocket)
        }

        private fun closed(webSocket: WebSocket) {
            synchronized(this@SocketConnection) { sockets.remove(url, webSocket) }
            waiting.entries.filter { it.value.first == url }.forEach {
                waiting.remove(it.key)
                timeouts.removeMessage(it.key.toInt())
                it.value.second.getResponseHandler().onSocketClosed()
            }
        }
    }

    companion object {
        private const val TAG = "SocketConnection"
    }
}
