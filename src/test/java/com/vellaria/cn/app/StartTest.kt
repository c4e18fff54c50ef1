package com.vellaria.cn.app

import androidx.test.core.app.ActivityScenario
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

/**
 * The app's start as the launcher runs it: the manifest's ApplicationController, then MainActivity,
 * whose NavHost opens on splash; splash reads the config from the backend stand-in and, with no
 * saved session, moves on to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class StartTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun startsOnSplashThenShowsLogin() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var text = ""
            // Splash reads the config from the stand-in on background threads: wait for login.
            for (i in 0 until 40) {
                AppLauncher.settle(1)
                scenario.onActivity { text = Screen.text(it) }
                if (text.contains("登录")) break
            }
            assertTrue(text, text.contains("用户名") && text.contains("密码") && text.contains("登录"))
        }
    }
}
