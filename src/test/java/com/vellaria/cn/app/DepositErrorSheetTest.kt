package com.vellaria.cn.app

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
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
 * The deposit-error sheet: the header's deposit for an internal account is refused
 * InternalPlayerNotAllowed, and the sheet tells the player so, with the service's address.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DepositErrorSheetTest {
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
    fun anInternalAccountsDepositOpensTheDepositErrorSheet() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo0")
            answerOtpPrompt(main, "Do It Later")
            main.onActivity { Screen.tap(it, "Deposit") }
            AppLauncher.settle(4)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("Deposit Not Available") && text.contains("help@service.example"))
        }
    }
}
