package com.vellaria.cn.app.ui.otp

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.SignUpBonusActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

/**
 * Login OTP in MainActivity: a player whose log-in asks for a code gets the OTP screen, which
 * requests the code once; a wrong code is refused on the screen, the sent one lets the log-in go on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class LoginOtpJobTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        app.injection.StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    private fun shows(scenario: ActivityScenario<MainActivity>, what: String): String {
        var text = ""
        repeat(10) {
            AppLauncher.settle(1)
            scenario.onActivity {
                // Drawn as the start command draws each screen, which brings the page's layout up to date.
                val root = it.window.decorView.rootView
                root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)))
                text = Screen.text(it)
            }
            if (text.contains(what)) return text
        }
        return text
    }

    @Test
    fun theSentCodeLetsTheLoginGoOnAndAWrongOneIsRefused() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(3)
            scenario.onActivity { Screen.type(it, "用户名", "demo2fa"); Screen.type(it, "密码", "demo1234"); Screen.tap(it, "登录") }
            val otp = shows(scenario, "Enter Code")
            assertTrue(otp, otp.contains("Enter Code"))
            // The OTP screen is opened once, so the code is asked for once.
            assertEquals(1, backend.requests.count { it == "POST /api/portal/v1/player/token" })

            scenario.onActivity { Screen.type(it, "", "0000"); Screen.tap(it, "Submit") }
            val refused = shows(scenario, "The code you entered is invalid.")
            assertTrue(refused, refused.contains("The code you entered is invalid."))

            scenario.onActivity { Screen.type(it, "", "1234"); Screen.tap(it, "Submit") }
            AppLauncher.settle(4)
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(SignUpBonusActivity::class.java.name, next?.component?.className)
        }
    }
}
