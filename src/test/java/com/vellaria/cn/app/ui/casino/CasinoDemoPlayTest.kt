package com.vellaria.cn.app.ui.casino

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WebViewActivity
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.answerOtpPrompt
import testing.logInPastBonusPicker

/**
 * Demo play: a home casino game's details sheet offers Try Now once its launch URL is in;
 * the tap opens WebViewActivity on the demo URL with the demo extras.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class CasinoDemoPlayTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    /** The screen's text once it shows [what], letting the app run up to ten seconds for it. */
    private fun shows(main: ActivityScenario<MainActivity>, what: String): String {
        var text = ""
        repeat(10) { if (!text.contains(what)) { AppLauncher.settle(1); main.onActivity { text = Screen.text(it) } } }
        return text
    }

    @Test
    fun tryNowOpensTheGameInDemoMode() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            shows(main, "hot_null_slot-dragon_0")
            main.onActivity { Screen.tap(it, "hot_null_slot-dragon_0") }
            shows(main, "Try Now")
            main.onActivity { Screen.tap(it, "Try Now") }
            AppLauncher.settle(1)
            val game = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, game.component?.className)
            assertTrue(game.getBooleanExtra("isDemo", false))
            val url = game.getStringExtra("url").orEmpty()
            assertTrue(url, url.startsWith(backend.baseUrl().trimEnd('/') + "/stub/game/slot-dragon?") && url.contains("realPlay%3DFalse"))
        }
    }
}
