package app.request

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.callback.LoadCallback
import chat.ChatSdk2
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.messaging.model.AmsMessages
import database.DataBaseCommand
import events.EventBus
import handlers.ResponseHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import messaging.ChatSdk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.messaging.MessagingStub

/**
 * J57 (conversation operations): requesting a conversation sends its new id and reports the request
 * and the server's answer to Loggos (the messaging cloud stand-in); closing one sends the CLOSE state
 * and hands the answer, or the refusal, to its callback; a sent text is published to its dialog and
 * takes the sequence that the server's answer gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationRequestsTest {

    private val stub = MessagingStub()
    private val sdk: ChatSdk = ChatSdk2.getInstance().chatSdk

    @Before
    fun start() {
        stub.start(0)
        Infra.instance.setContext(ApplicationProvider.getApplicationContext<Application>())
        Infra.instance.getLoggos().initialize("brand9", stub.baseUrl(), emptyList())
        sdk.authenticationManager.setAuthConfig(
            "brand9",
            ChatSdk.AuthConfig("app", LPAuthenticationParams(LPAuthenticationType.AUTH)),
        )
        sdk.brands.setConnectionUrl("brand9", "wss://127.0.0.1/brand9")
    }

    @After
    fun stop() {
        stub.stop()
    }

    private fun loggosEvent(name: String): JSONObject {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            stub.loggosEntries().firstOrNull { it["event"]?.asString == name }?.let { return JSONObject(it.toString()) }
            Thread.sleep(50)
        }
        throw AssertionError("no $name event reached Loggos")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> answer(handler: ResponseHandler<*, *>, json: String): Boolean {
        val h = handler as ResponseHandler<R, *>
        return h.handle(h.parse(JSONObject(json)))
    }

    @Test
    fun requestedConversationIsSentAndReported() {
        val request = NewConversationRequest(sdk, "req-1", "brand9", null, "ev-1")
        assertEquals("wss://127.0.0.1/brand9", request.socketUrl)

        val frame = JSONObject(request.getData())
        assertEquals(request.getRequestId(), frame.getLong("id"))
        assertEquals(request.newConversationId, frame.getJSONObject("body").getString("conversationId"))
        val requested = loggosEvent("REQUEST_CONVERSATION").getJSONObject("params")
        assertEquals("AUTH", requested.getString("auth_type"))
        assertEquals(request.newConversationId, requested.getString("transaction_id"))

        val handler = request.getResponseHandler()
        assertTrue(answer<Any>(handler.getResponseByExpectedType("cm.RequestConversationResponse")!!,
            """{"code":200,"body":{"conversationId":"conv-7"}}"""))
        val started = loggosEvent("START_NEW_CONVERSATION").getJSONObject("params")
        assertEquals("true", started.getString("isSuccessRequest"))
        assertEquals("conv-7", started.getString("conversation_id"))

        assertTrue(answer<Any>(handler.getResponseByExpectedType("StringResponse")!!, """{"code":400,"body":"refused"}"""))
    }

    @Test
    fun closingSendsTheCloseStateAndReportsTheAnswer() {
        val request = ResolveConversationRequest("brand9", "conv-7")
        val field = JSONObject(request.getData()).getJSONObject("body").getJSONObject("conversationField")
        assertEquals("CLOSE", field.getString("conversationState"))

        val results = ArrayList<String>()
        request.setResultCallback(object : LoadCallback<String, Throwable> {
            override fun onSuccess(result: String) { results.add("ok:$result") }

            override fun onError(error: Throwable) { results.add("error") }
        })
        val handler = request.getResponseHandler()
        answer<Any>(handler, """{"code":200,"body":"closed"}""")
        answer<Any>(handler, """{"code":403,"body":"not yours"}""")
        assertEquals(listOf("ok:closed", "error"), results)
    }

    @Test
    fun sentTextIsPublishedAndTakesTheServerSequence() {
        val published = ArrayList<SendMessageRequest>()
        EventBus.getInstance().subscribe(SendMessageRequest::class.java) { published.add(it) }
        sdk.sendMessage("brand9", "conv-7", "hello", null)
        val request = published.single()
        val body = JSONObject(request.getData()).getJSONObject("body")
        assertEquals("conv-7", body.getString("dialogId"))
        assertEquals("hello", body.getJSONObject("event").getString("message"))

        assertTrue(answer<Any>(request.getResponseHandler(), """{"code":200,"body":{"sequence":4}}"""))
        assertFalse(sdk.messages.pendingRequests.containsKey(request.getRequestId().toInt()))
        val stored = CountDownLatch(1)
        DataBaseCommand { stored.countDown() }.execute()
        assertTrue(stored.await(5, TimeUnit.SECONDS))
        val sent = sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, "conv-7", -1, -1, -1)
            .map { it.getMessagingChatMessage() }.single { it.eventId == request.eventId }
        assertEquals(4, sent.serverSequence)
    }
}
