package com.vellaria.cn.app

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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

/**
 * The seeded player with two waiting first-deposit bonuses logs in, gets the bonus picker, picks
 * the second bonus and confirms it: the others are declined and the deposit page is opened.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SignUpBonusTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        val base = "http://127.0.0.1:${backend.start(0)}"
        System.setProperty("app.config.host", base)
        System.setProperty("livechat.url", "$base/livechat")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("app.config.host")
        System.clearProperty("livechat.url")
    }

    private fun nextStarted(cls: Class<*>): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // The app starts it after the stand-in answers on background threads: wait for it.
        for (i in 0 until 120) {
            val intent = app.nextStartedActivity
            if (intent == null) AppLauncher.settle(1) else if (intent.component?.className == cls.name) return intent
        }
        error("${cls.simpleName} was not started")
    }

    @Test
    fun loginShowsWaitingBonusesAndConfirmingOneOpensDeposit() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            AppLauncher.settle(3)
            main.onActivity {
                Screen.type(it, "用户名", "demo")
                Screen.type(it, "密码", "demo1234")
                Screen.tap(it, "登录")
            }
            AppLauncher.settle(5)
            val bonusIntent = nextStarted(SignUpBonusActivity::class.java)
            ActivityScenario.launch<SignUpBonusActivity>(bonusIntent).use { scenario ->
                var text = ""
                // The bonus list comes from the stand-in on background threads: wait for it.
                for (i in 0 until 120) {
                    AppLauncher.settle(1)
                    scenario.onActivity { text = Screen.text(it) }
                    if (text.contains("首存体育50%")) break
                }
                assertTrue(text, text.contains("首存娱乐场100%") && text.contains("首存体育50%"))
                scenario.onActivity { Screen.tap(it, "FD50") }
                AppLauncher.settle(2)
                scenario.onActivity { Screen.tap(it, "Confirm Bonus and Deposit") }
                AppLauncher.settle(5)
                val deposit = nextStarted(DepositActivity::class.java)
                assertEquals("confirm_bonus", deposit.getStringExtra("entryPoint"))
                assertEquals(2003, deposit.getIntExtra("calledFrom", -1))
                assertTrue(deposit.getStringExtra("url").orEmpty().isNotEmpty())
            }
        }
    }
}
