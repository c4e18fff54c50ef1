package app.request

import android.app.Application
import android.os.Looper
import java.time.Duration
import app.callback.LoadCallback
import chat.ChatSdkHolder
import com.evdedex.infra.Infra
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage
import events.EventBus
import messaging.ChatSdk
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.ConversationStore
import stubs.messaging.MessagingStub
import testing.openConversation
import testing.signInConsumer
import testing.waitFor

/**
 * Conversation operations over the messaging socket of the cloud stand-in: a requested
 * conversation is opened under its new id, the request and the answer are reported to Loggos and the
 * answer to the event manager, and
 * one refused while another is open fails the message that asked for it;
 * texts sent to the brand take its open conversation's next sequences, and one without an answer in
 * time, or refused, fails (MessageTimeoutQueue); closing it is answered to its
 * callback, and closing it again is refused; a closed one is closed; an agent's text reaches the messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationRequestsTest {

    private val stub = MessagingStub()
    private val sdk: ChatSdk = ChatSdkHolder.getInstance().chatSdk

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
        waitFor { stub.events().isNotEmpty() }
        assertEquals(conversationId, stub.events().single()["transactionId"].asString)
    }

    @Test
    fun aRefusedConversationRequestFailsTheMessageThatAskedForIt() {
        openConversation()
        sdk.messages.addMessage(MessagingChatMessage("me", "hi", System.currentTimeMillis(), "asked", "ev-9",
            MessagingChatMessage.MessageType.CONSUMER, MessagingChatMessage.MessageState.PENDING, EncryptionVersion.NONE), false).execute()
        EventBus.getInstance().post(NewConversationRequest(sdk, "req-2", "brand9", null, "ev-9"))
        val state = { sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, "asked", -1, -1, -1).singleOrNull()?.getMessagingChatMessage()?.messageState }
        waitFor { state() == MessagingChatMessage.MessageState.ERROR }
        assertEquals(MessagingChatMessage.MessageState.ERROR, state())
    }

    @Test
    fun aTextWithoutAnAnswerInTimeFails() {
        val conversationId = openConversation()
        stub.setAnswering(false)
        sdk.sendMessage("brand9", "brand9", "hello?", null)
        val state = { sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, conversationId, -1, -1, -1).singleOrNull()?.getMessagingChatMessage()?.messageState }
        waitFor { state() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        waitFor { state() == MessagingChatMessage.MessageState.ERROR }
        assertEquals(MessagingChatMessage.MessageState.ERROR, state())
    }

    @Test
    fun aRefusedTextFails() {
        val conversationId = openConversation()
        sdk.sendMessage("brand9", "no-such-dialog", "hello?", null)
        sdk.sendMessage("brand9", "brand9", "hello", null) // answered after the refusal
        val message = { dialogId: String -> sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, dialogId, -1, -1, -1).single().getMessagingChatMessage() }
        waitFor { message(conversationId).serverSequence == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        waitFor { message("no-such-dialog").messageState == MessagingChatMessage.MessageState.ERROR }
        assertEquals(MessagingChatMessage.MessageState.ERROR, message("no-such-dialog").messageState)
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

    @Test
    fun aResolvedConversationIsClosed() {
        val conversationId = openConversation()
        EventBus.getInstance().post(SubscribeExConversationsRequest(ConversationStore(), 0, Infra.instance.getConsumerManager().getConsumer()!!.consumerId, "req-sub", "brand9"))
        EventBus.getInstance().post(ResolveConversationRequest("brand9", conversationId))
        waitFor { sdk.isConversationClosed(conversationId) }
        assertTrue(sdk.isConversationClosed(conversationId))
    }

    @Test
    fun anAgentsTextReachesTheMessages() {
        val conversationId = openConversation()
        waitFor { stub.writeAsAgent(conversationId, "agent-7", "How can I help?", null) > 0 }
        val received = { sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, conversationId, -1, -1, -1).singleOrNull()?.getMessagingChatMessage() }
        waitFor { received() != null }
        assertEquals("agent-7 AGENT How can I help?", received()!!.run { "$originatorId $messageType $message" })
    }
}
