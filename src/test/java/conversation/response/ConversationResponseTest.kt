package conversation.response

import android.app.Application
import com.evdedex.api.exception.BadConversationException
import com.evdedex.api.response.types.ConversationState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A conversation answer is read into the conversation and its details; unreadable ones are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationResponseTest {

    private fun answer(convId: String, state: String) = JSONObject(
        """{"type":"cm.ConversationResponse","result":{"convId":"$convId","conversationDetails":
           {"state":"$state","brandId":"brand9","participants":{"agentIds":["a7"]},"ttr":{"ttrType":"NORMAL","value":600},
            "metaDataLastUpdateTs":1700000000000}}}"""
    )

    @Test
    fun conversationAndDetailsAreRead() {
        val response = ConversationResponse(answer("conv-1", "OPEN"))
        val details = response.conversation.conversationDetails

        assertEquals("conv-1", response.conversation.conversationId)
        assertEquals(ConversationState.OPEN, details.state)
        assertEquals("conv-1", details.conversationId)
        assertEquals("brand9", details.brandId)
        assertEquals(1700000000000L, details.metaDataLastUpdateTs)
        assertEquals("[a7]", details.toString())
    }

    @Test
    fun missingIdOrStateIsRefused() {
        assertThrows(BadConversationException::class.java) { ConversationResponse(answer("", "OPEN")) }
        assertThrows(BadConversationException::class.java) { ConversationResponse(answer("conv-2", "GONE")) }
    }
}
