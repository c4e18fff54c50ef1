package app.request

import android.app.Application
import app.callback.LoadCallback
import chat.ChatSdk2
import com.evdedex.messaging.model.AmsMessages
import events.EventBus
import messaging.ChatSdk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.messaging.MessagingStub
import testing.openConversation
import testing.signInConsumer
import testing.waitFor

/**
 * J57 (conversation operations) over the messaging socket of the cloud stand-in: a requested
 * conversation is opened under its new id and the request and the answer are reported to Loggos;
 * texts sent to the brand take its open conversation's next sequences; closing it is answered to its
 * callback, and closing it again is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationRequestsTest {

    private val stub = MessagingStub()
    private val sdk: ChatSdk = ChatSdk2.getInstance().chatSdk

    @Before
    fun start() {
        stub.start(0)
        signInConsumer(stub)
    }

    @After
    fun stop() {
        stub.stop()
    }

    private fun loggosEvent(name: String): JSONObject {
        waitFor { stub.loggosEntries().any { it["event"]?.asString == name } }
        return JSONObject(stub.loggosEntries().first { it["event"]?.asString == name }.toString())
    }

    @Test
    fun requestedConversationIsOpenedAndReported() {
        val conversationId = openConversation()
        val requested = loggosEvent("REQUEST_CONVERSATION").getJSONObject("params")
        assertEquals(conversationId, requested.getString("transaction_id"))
        val started = loggosEvent("START_NEW_CONVERSATION").getJSONObject("params")
        assertEquals("true", started.getString("isSuccessRequest"))
        assertEquals(conversationId, started.getString("conversation_id"))
    }

    @Test
    fun sentTextsTakeTheOpenConversationsNextSequences() {
        val conversationId = openConversation()
        sdk.sendMessage("brand9", "brand9", "hello", null)
        sdk.sendMessage("brand9", "brand9", "are you there?", null)
        val sequences = {
            sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, conversationId, -1, -1, -1)
                .map { it.getMessagingChatMessage().serverSequence }
        }
        waitFor { sequences() == listOf(1, 2) }
        assertEquals(listOf(1, 2), sequences())
    }

    @Test
    fun closingIsAnsweredAndASecondCloseRefused() {
        val conversationId = openConversation()
        val results = ArrayList<String>()
        repeat(2) {
            EventBus.getInstance().post(ResolveConversationRequest("brand9", conversationId).apply {
                setResultCallback(object : LoadCallback<String, Throwable> {
                    override fun onSuccess(result: String) { results.add("ok") }

                    override fun onError(error: Throwable) { results.add("error") }
                })
            })
        }
        waitFor { results.size == 2 }
        assertEquals(listOf("ok", "error"), results)
    }
}
