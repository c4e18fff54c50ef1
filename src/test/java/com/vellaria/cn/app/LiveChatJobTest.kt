package com.vellaria.cn.app

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import app.analytics2.LiveChatConfig
import app.chatwindow.ChatWindowView
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.answerOtpPrompt
import testing.logInPastBonusPicker
import testing.waitForText

/**
 * Live chat from MainActivity, as the login screen's chat icon starts it. A visitor with no
 * session goes to the default department with the app's custom parameters; an error from the
 * chat page shows the app's toast and releases the window. A player with a relationship manager
 * goes to the manager's chat group once home has loaded the manager.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class LiveChatJobTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun liveChatOpensForTheVisitorAndAnErrorReleasesIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(3)
            scenario.onActivity { activity ->
                activity.startLiveChat()
                val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
                val window = content.getChildAt(content.childCount - 1) as ChatWindowView
                val webView = (window as ViewGroup).findViewById<WebView>(R.id.chat_window_web_view)
                val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
                assertEquals(LiveChatConfig.defaultGroupId(), url.getQueryParameter("group"))
                assertEquals("[Acme] Visitor (N/A)", url.getQueryParameter("name"))
                assertEquals("Leads", url.getQueryParameter("params[Username]"))
                assertEquals("NA", url.getQueryParameter("params[AffiliateID]"))
                assertNull(url.getQueryParameter("params[remGroupId]"))

                shadowOf(webView).webViewClient.onReceivedError(webView, object : WebResourceRequest {
                    override fun getUrl() = url
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = false
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }, object : WebResourceError() {
                    override fun getErrorCode() = WebViewClient.ERROR_CONNECT
                    override fun getDescription() = "refused"
                })
                assertEquals(activity.getString(R.string.live_chat_error_message), ShadowToast.getTextOfLatestToast())
                assertFalse(window.isWindowOpen)
                assertFalse((0 until content.childCount).any { content.getChildAt(it) === window })
            }
        }
    }

    @Test
    fun aPlayersRelationshipManagerTakesHisLiveChat() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            waitForText(main, "Remind Me Later")
            main.onActivity { Screen.tap(it, "Remind Me Later") }
            // Her level's status reminder is for 80-99 % of the way up, and she is at 14 %: she gets
            // none, so the manager's data loads and her onboarding banner shows.
            val text = waitForText(main, "Hi demo")
            assertTrue(text, text.contains("Hi demo,") && !text.contains("再接再厉"))
            main.onActivity { activity ->
                activity.startLiveChat()
                val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
                val webView = (content.getChildAt(content.childCount - 1) as ViewGroup).findViewById<WebView>(R.id.chat_window_web_view)
                assertEquals("18", Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("group"))
            }
        }
    }
}
