package com.evdedex.messaging.network

import app.request.SubscribeExConversationsRequest
import com.evdedex.infra.Infra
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
 * still waiting on it.
 */
internal class SocketConnection(private val sdk: ChatSdk) {
    private val client = OkHttpClient()
    private val sockets = HashMap<String, WebSocket>()
    private val waiting = ConcurrentHashMap<Long, Pair<String, BaseRequest<*, *>>>()

    init {
        EventBus.getInstance().subscribe(BaseRequest::class.java) { send(it) }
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
        socket(url).send(request.getData())
    }

    @Synchronized
    private fun socket(url: String): WebSocket = sockets.getOrPut(url) {
        val token = Infra.instance.getConsumerManager()?.getConsumer()?.lpToken
        client.newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer $token").build(), Listener(url))
    }

    private inner class Listener(private val url: String) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val answer = JSONObject(text)
            val request = waiting.remove(answer.optLong("reqId"))?.second ?: return
            @Suppress("UNCHECKED_CAST")
            val handler = request.getResponseHandler().getResponseByExpectedType(answer.optString("type").ifEmpty { null })
                as ResponseHandler<Any?, *>?
            if (handler == null) Logger.warn(TAG, "${request.getRequestName()}: no handler for ${answer.optString("type")}")
            handler?.handle(handler.parse(answer))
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
                it.value.second.getResponseHandler().onSocketClosed()
            }
        }
    }

    companion object {
        private const val TAG = "SocketConnection"
    }
}
