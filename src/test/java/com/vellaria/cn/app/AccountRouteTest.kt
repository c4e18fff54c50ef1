package com.vellaria.cn.app

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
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
import testing.logInPastBonusPicker

/**
 * The account hub: the player logs in and closes the bonus picker that login opens (login then
 * goes home); route `account` shows the wallet card (deposit, withdraw), the profile and history
 * links, the version and log out. Log out asks in a sheet; confirming it logs the player out:
 * the session is cleared and the login route comes back. My Betting and My Rebates open
 * the history and rewards pages on their tabs, with the back arrow. Add Bank Account opens the
 * add-bank form.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AccountRouteTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        // SecurePrefs is one per process: the session (and its relationship manager data) goes, as on log out.
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun accountShowsTheWalletCardLinksVersionAndLogOut() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            main.onActivity { it.navController.navigate(BottomNavItem.BottomNavAccount.route) }
            AppLauncher.settle(5)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, listOf("My Wallet", "Deposit", "Withdraw", "Bank Details", "Inbox", "My Betting", "Version 1.6.526", "Log Out")
                .all { text.contains(it) })
        }
    }

    @Test
    fun myBettingAndMyRebatesOpenTheirPagesOnTheirTabs() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            main.onActivity { it.navController.navigate(BottomNavItem.BottomNavAccount.route) }
            AppLauncher.settle(5)
            main.onActivity { Screen.tap(it, "My Betting") }
            AppLauncher.settle(3)
            var text = ""
            main.onActivity { text = Screen.text(it); assertEquals("mybettinghistory", it.navController.currentDestination?.route) }
            assertTrue(text, text.contains("Deposit & Withdrawal") && text.contains("Select date from"))
            main.onActivity { Screen.tap(it, "icon left white") }
            AppLauncher.settle(2)
            main.onActivity { assertEquals(BottomNavItem.BottomNavAccount.route, it.navController.currentDestination?.route) }
            // My Rebates opens the rewards page on its tab.
            main.onActivity { Screen.tap(it, "My Rebates") }
            AppLauncher.settle(3)
            main.onActivity { text = Screen.text(it); assertEquals("rebates", it.navController.currentDestination?.route) }
            assertTrue(text, text.contains("My Bonus") && text.contains("icon left white"))
        }
    }

    @Test
    fun addBankAccountOpensTheAddBankForm() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demovip")
            main.onActivity { it.navController.navigate("profile/bank_details") }
            AppLauncher.settle(3)
            // Reading the screen lays it out, which composes the pager's page (and loads the accounts).
            main.onActivity { Screen.text(it) }
            AppLauncher.settle(3)
            main.onActivity { Screen.tap(it, "Add Bank Account") }
            AppLauncher.settle(2)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("Save Bank Account") && text.contains("Account number is required."))
        }
    }

    @Test
    fun addBankAccountShowsUnderTheSavedAccounts() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            main.onActivity { it.navController.navigate("profile/bank_details") }
            AppLauncher.settle(3)
            main.onActivity { Screen.text(it) }
            AppLauncher.settle(3)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("6789") && text.contains("Add Bank Account"))
        }
    }

    @Test
    fun logOutAsksThenLogsThePlayerOut() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            main.onActivity { it.navController.navigate(BottomNavItem.BottomNavAccount.route) }
            AppLauncher.settle(5)
            main.onActivity { Screen.tap(it, "Log Out") }
            AppLauncher.settle(2)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("Are you sure you want to log out?"))
            main.onActivity { Screen.tap(it, "Log Out", last = true) }
            AppLauncher.settle(4)
            main.onActivity { text = Screen.text(it); assertEquals("login", it.navController.currentDestination?.route) }
            assertFalse(text, text.contains("Are you sure you want to log out?"))
            val prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext())
            assertFalse(prefs.isLoggedIn())
            assertEquals("", prefs.getAccessToken())
        }
    }
}
