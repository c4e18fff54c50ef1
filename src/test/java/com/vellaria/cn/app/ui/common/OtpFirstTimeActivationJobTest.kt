package com.vellaria.cn.app.ui.common

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.LoggedInUserDaoFactory
import app.injection.LoggedInUserDatabaseFactory
import app.injection.StorageManagerFactory
import com.vellaria.cn.app.MainActivity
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
 * The first-time OTP activation prompt: a player signed in without OTP, whose stored MFA
 * prompt flag login has set, gets the sheet on home; "activate now" leads to the profile tab and
 * the dismissed sheet clears the flag.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class OtpFirstTimeActivationJobTest {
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

    @Test
    fun homePromptsAndActivateLeadsToTheProfileTab() {
        val users = LoggedInUserDaoFactory.provideLoggedInUserDao(
            LoggedInUserDatabaseFactory.provideLoggedInUserDatabase(ApplicationProvider.getApplicationContext()))
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            assertTrue(users.isMfaPromptDisplayed("demo"))
            answerOtpPrompt(main, "Activate Now")
            main.onActivity {
                assertEquals("account_profile", it.navController.currentBackStackEntry?.arguments?.getString("tab"))
                assertFalse(Screen.text(it), Screen.text(it).contains("One-Time Password Login"))
            }
            assertFalse(users.isMfaPromptDisplayed("demo"))
        }
    }
}
