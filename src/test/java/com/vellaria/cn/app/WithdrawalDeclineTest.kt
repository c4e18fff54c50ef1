package com.vellaria.cn.app

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.logInPastBonusPicker
import testing.waitForText

/**
 * Choosing the withdrawal method: for a player without money the crypto withdrawal's
 * initiation is declined NotEnoughFunds, and route `withdraw` goes on to `withdrawalerror` with that
 * case's title and message.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class WithdrawalDeclineTest {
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
    fun aDeclinedCryptoWithdrawalShowsTheWithdrawalError() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo0")
            main.onActivity { it.navController.navigate("withdraw") }
            waitForText(main, "USDT")
            main.onActivity { Screen.tap(it, "USDT") }
            AppLauncher.settle(4)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            main.onActivity { assertEquals("withdrawalerror/{title}/{message}", it.navController.currentDestination?.route) }
            assertTrue(text, text.contains("Not Enough Funds"))
        }
    }

    /** The bank transfer's form settles and offers the player's account. */
    @Test
    fun theBankTransferFormSettlesWithItsAccount() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            main.onActivity { it.navController.navigate("withdraw") }
            waitForText(main, "银行转账")
            main.onActivity { Screen.tap(it, "银行转账") }
            AppLauncher.settle(4)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            main.onActivity { assertTrue(it.navController.currentDestination?.route!!.startsWith("withdrawalform")) }
            assertTrue(text, text.contains("Harbor Bank - 6222000011116789"))
        }
    }
}
