package app.request

import android.app.Application
import app.messaging.ui.SdkController
import chat.ChatSdkHolder
import events.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.ConversationStore
import stubs.messaging.MessagingStub
import testing.openConversation
import testing.signInConsumer
import testing.waitFor

/** Agent profile: once an agent takes the consumer's conversation, the library asks for the agent's profile and fetchAgent gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetUserProfileRequestTest {

    @Test
    fun agentOfTheConversationIsFetchedFromTheServer() {
        val stub = MessagingStub().apply { start(0) }
        val consumer = signInConsumer(stub)
        val conversationId = openConversation()
        EventBus.getInstance().post(SubscribeExConversationsRequest(ConversationStore(), 0, consumer.consumerId, "req-sub", "brand9"))
        waitFor { stub.assignAgent(conversationId, "agent-9") }

        val agent = { SdkController().fetchAgent("agent-9"); ChatSdkHolder.getInstance().getMessagingController().agentDataHolder.getAgentData() }
        waitFor { agent()?.d == "Omar" }
        assertEquals("Haddad", agent()!!.e)
        assertEquals("E-109", agent()!!.q)
        stub.stop()
    }
}
