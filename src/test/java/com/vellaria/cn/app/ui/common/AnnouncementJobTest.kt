package com.vellaria.cn.app.ui.common

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import app.injection.TappedDaoFactory
import app.injection.UserTappedDatabaseFactory
import com.vellaria.cn.app.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.answerOtpPrompt
import testing.logInPastBonusPicker

/**
 * The announcement: once the first-time OTP prompt is put off, home shows the served
 * announcement; "remind me later" keeps its version in prefs and records the tap under that
 * version, so the next visit of home leaves it out, until another version is served.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AnnouncementJobTest {
    private val backend = BackendStub()
    private val prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext())

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        prefs.clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    private fun shown(main: ActivityScenario<MainActivity>): Boolean {
        var text = ""
        main.onActivity { text = Screen.text(it) }
        return text.contains("announcement_textview_maintext")
    }

    private fun revisitHome(main: ActivityScenario<MainActivity>) {
        main.onActivity { Screen.tap(it, "Account") }
        AppLauncher.settle(2)
        main.onActivity { Screen.tap(it, "Home") }
        AppLauncher.settle(4)
        main.onActivity { assertEquals("home", it.navController.currentDestination?.route) }
    }

    @Test
    fun homeShowsTheAnnouncementUntilItsVersionIsTapped() {
        val tapped = TappedDaoFactory.provideTappedDao(
            UserTappedDatabaseFactory.provideUserTappedDatabase(ApplicationProvider.getApplicationContext()))
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            assertTrue(shown(main))
            main.onActivity { Screen.tap(it, "announcement_textview_remind_me_later") }
            AppLauncher.settle(2)
            assertFalse(shown(main))
            assertEquals("1", prefs.getAnnouncementVersion())
            assertEquals(true, tapped.getRemindMeLaterTapped("1"))
            revisitHome(main)
            assertFalse(shown(main))
            // The tap is kept per version: a new version is shown again.
            val post = URL(backend.baseUrl() + "/__stub/cms").openConnection() as HttpURLConnection
            post.requestMethod = "POST"
            post.doOutput = true
            post.outputStream.use { it.write("{\"announcement/{cur}/announcement\": {\"version:\": \"2\"}}".toByteArray()) }
            assertEquals(200, post.responseCode)
            revisitHome(main)
            assertTrue(shown(main))
        }
    }
}
