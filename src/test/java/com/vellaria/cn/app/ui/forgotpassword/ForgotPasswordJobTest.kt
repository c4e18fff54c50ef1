package com.vellaria.cn.app.ui.forgotpassword

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import androidx.test.core.app.ActivityScenario
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import launcher.AppLauncher
import launcher.Screen
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.AppGraph
import testing.waitForText

/** ForgotPasswordViewModel sends the request to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForgotPasswordJobTest {
    private val backend = BackendStub()
    private lateinit var model: ForgotPasswordViewModel

    @Before
    fun setUp() {
        backend.start(0)
        val prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        model = ForgotPasswordViewModel(repository).also { BaseViewModelInjector.injectPreferences(it, prefs) }
    }

    @After
    fun tearDown() = backend.stop()

    private fun send(email: String): UiState<Unit>? {
        model.forgotPassword(email)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = model.resultState.value
            if (value != null && value !is UiState.Loading) return value
            Thread.sleep(20)
        }
        return model.resultState.value
    }

    @Test
    fun aRegisteredEmailGetsTheResetMail() {
        val state = send("demo@player.test")
        assertTrue(state.toString(), state is UiState.Success)
    }

    @Test
    fun anUnknownEmailShowsTheErrorSheet() {
        val state = send("nobody@player.test")
        assertEquals(R.string.error_forgot_password_unknown, (state as UiState.Error).messageResId)
        assertEquals(PopUpSheetMode.Expanded, model.validationState.value?.first)
    }

    /** On screen: a bad email shows its message, and the screen then takes a good one and sends it. */
    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun aBadEmailShowsItsMessageAndTheScreenStaysUsable() {
        System.setProperty("app.config.host", backend.baseUrl())
        try {
            ActivityScenario.launch(MainActivity::class.java).use { main ->
                waitForText(main, "忘记了登录信息？")
                main.onActivity { Screen.tap(it, "忘记了登录信息？") }
                waitForText(main, "Send to Email")
                main.onActivity { Screen.type(it, "Registered Email", "bad-email") }
                val bad = waitForText(main, "Please enter a valid email address.")
                assertTrue(bad, bad.contains("Please enter a valid email address."))
                main.onActivity { Screen.type(it, "Registered Email", "demo@player.test") }
                AppLauncher.settle(1)
                main.onActivity { Screen.tap(it, "Send to Email") }
                AppLauncher.settle(3)
            }
        } finally {
            System.clearProperty("app.config.host")
        }
        assertEquals(1, backend.requests.count { it == "POST /api/native/v1/player/forgotpassword" })
    }
}
