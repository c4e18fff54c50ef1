package app.chatwindow

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.analytics2.LiveChatConfig
import app.livechat.LiveChatCustomer
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live-chat window is attached over the activity and opens the chat for the visitor and group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatWindowTest {

    @Test
    fun windowOpensWithTheVisitorAndGroup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val customer = LiveChatCustomer(
            "1234567", LiveChatConfig.vipGroupId(), LiveChatConfig.visitorName("demo", "VIP"),
            "demo@example.com", hashMapOf("Level" to "VIP"),
        )
        val errors = mutableListOf<ChatWindowErrorType>()

        val window = ChatWindowUtils.createAndAttachChatWindowInstance(activity)
        window.configure(
            ChatWindowConfiguration(customer.licenseId, customer.groupId, customer.visitorName, customer.visitorEmail, customer.customParams)
        )
        window.setEventsListener(object : ChatWindowEventsListener {
            override fun requestChatPermissions(requiredResources: Array<String>?, requestCode: Int) {}
            override fun onWindowClosed() {}
            override fun onNotificationReceived(message: ChatWindowMessage?, shouldMute: Boolean) {}
            override fun onError(errorType: ChatWindowErrorType, errorCode: Int, message: String?): Boolean {
                errors += errorType
                return true
            }
            override fun onLoadingChanged(isLoading: Boolean) {}
            override fun shouldOverrideUrlLoading2(uri: Uri?) = false
            override fun startChatActivity(intent: Intent?, requestCode: Int) {}
        })
        window.initialize()
        window.show()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertSame(window, content.getChildAt(content.childCount - 1))
        assertTrue(window.isWindowOpen)
        assertEquals(View.VISIBLE, (window as View).visibility)
        val url = Uri.parse(shadowOf(window.findViewById<WebView>(com.vellaria.cn.app.R.id.chat_window_web_view)).lastLoadedUrl)
        assertEquals("1234567", url.getQueryParameter("license_id"))
        assertEquals("18", url.getQueryParameter("group"))
        assertEquals("[Acme] demo (VIP)", url.getQueryParameter("name"))
        assertEquals("VIP", url.getQueryParameter("params[Level]"))
        assertTrue(errors.isEmpty())
    }
}
