package com.vellaria.cn.app.ui.forgotpassword

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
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
import stubs.backend.BackendStub
import testing.AppGraph

/** J15: ForgotPasswordViewModel sends the request to the backend stand-in. */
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
}
