package app.messaging

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.request.SubscribeExConversationsRequest
import app.conversations.AgentProfile
import app.messaging.ui.IdRes
import chat.ChatSdkHolder
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import conversation.response.Conversation
import events.EventBus
import initialization.SdkCallback
import listener.api.UserInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import setup.InfraConfig
import stubs.messaging.MessagingStub
import store.ConversationStore
import testing.openConversation
import testing.signInConsumer
import testing.waitFor

/**
 * A co-browse invitation is saved, adds its messages and is broadcast; the fragment opens its call link. One that
 * the server sends on the socket after a subscribe is handled the same way, and its cancel call reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoBrowseManagerTest {

    @Test
    fun invitationIsHandledAndItsFragmentShowsTheCall() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Infra.instance.init(context, InfraConfig("brand9", "5.9.0"), object : SdkCallback() {
            override fun getUserInfo(): UserInfo? = null

            override fun start() {}
        })
        val sdk = ChatSdkHolder.getInstance().chatSdk
        sdk.users.updateUserProfile(AgentProfile("Anna", "Lee", null, null, null).apply { setUserId("agent-7") })
        val conversation = Conversation(JSONObject("""{"convId": "conv-1", "conversationDetails": {"state": "OPEN",
            "brandId": "brand9", "participants": {"agentIds": ["agent-7"]}, "dialogs": [
            {"dialogId": "conv-1", "dialogType": "MAIN", "state": "OPEN"},
            {"dialogId": "cb-1", "dialogType": "OTHER", "state": "OPEN", "metaDataLastUpdateTs": 1000, "metadata": [{"type": "CoBrowse",
             "dialogId": "cb-1", "sessionState": "INVITED", "mode": "VIDEO_CALL", "callLink": "https://127.0.0.1/call/cb-1"}]}]}}"""))
        val received = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter("BROADCAST_COBROWSE_RECEIVED"))

        CoBrowseManager.INSTANCE.handleCoBrowseInvitation("brand9", sdk, conversation.conversationDetails.dialogs[1], conversation, "agent-7")

        val deadline = System.currentTimeMillis() + 5000
        var messages = sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, "conv-1", -1, -1L, -1L)
        while (messages.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            messages = sdk.messages.loadMessages(AmsMessages.MessagesSortedBy.DialogId, "conv-1", -1, -1L, -1L)
        }
        val byType = messages.map { it.getMessagingChatMessage() }.associateBy { it.messageType }
        assertEquals("cb-1", byType.getValue(MessageType.COBROWSE).message)
        assertEquals("Anna Lee invited you to a video call", byType.getValue(MessageType.CONTROLLER_SYSTEM).message)

        shadowOf(Looper.getMainLooper()).idle()
        val bundle = received.single().extras!!
        assertEquals("agent-7", bundle.getString("agentId"))
        assertEquals("conv-1", bundle.getString("mainDialogId"))
        val metadata = CoBrowseManager.INSTANCE.loadMetadata(bundle.getString("brandId"), bundle.getString("dialogId"))!!

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CobrowseFragment.newInstance(metadata.callLink, bundle.getString("dialogId"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<WebView>(IdRes.lpmessaging_ui_webview)
        assertEquals("https://127.0.0.1/call/cb-1", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun invitationSentOnTheSocketIsHandledAndItsCancelReachesTheServer() {
        val stub = MessagingStub().apply { start(0) }
        val consumer = signInConsumer(stub)
        val conversationId = openConversation()
        val received = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter("BROADCAST_COBROWSE_RECEIVED"))
        EventBus.getInstance().post(SubscribeExConversationsRequest(ConversationStore(), 0, consumer.consumerId, "req-sub", "brand9"))
        var dialogId: String? = null
        waitFor { stub.inviteToCoBrowse(conversationId, "agent-7", "VIDEO_CALL")?.also { dialogId = it } != null }
        waitFor { received.isNotEmpty() }

        assertEquals(dialogId, received.single().extras!!.getString("dialogId"))
        assertEquals(conversationId, received.single().extras!!.getString("mainDialogId"))
        CoBrowseManager.INSTANCE.cancelCoBrowse("brand9", CoBrowseManager.INSTANCE.loadMetadata("brand9", dialogId)!!.callLink, "CANCEL")
        waitFor { stub.coBrowseState(dialogId) == "CANCEL" }
        assertEquals("CANCEL", stub.coBrowseState(dialogId))
        stub.stop()
    }
}
