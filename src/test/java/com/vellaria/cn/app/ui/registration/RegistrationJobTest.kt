package com.vellaria.cn.app.ui.registration

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.prefs.SecurePrefs
import app.repository.ApiRepository
import androidx.test.core.app.ActivityScenario
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import launcher.AppLauncher
import launcher.Screen
import com.vellaria.cn.app.data.models.request.registration.CreatePlayerRequestBody
import org.junit.After
import kotlinx.coroutines.runBlocking
import network.ApiResult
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

/** RegistrationViewModel creates a player on the backend stand-in, who can then log in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationJobTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var repository: ApiRepository
    private lateinit var model: RegistrationViewModel

    @Before
    fun setUp() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        repository = AppGraph.apiRepository(prefs)
        model = RegistrationViewModel(repository).also { BaseViewModelInjector.injectPreferences(it, prefs) }
    }

    @After
    fun tearDown() = backend.stop()

    private fun <T> settle(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is UiState.Loading) return value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun aNewPlayerIsCreatedAndLogsIn() {
        model.createPlayer(CreatePlayerRequestBody(firstName = "New", lastName = "Player", email = "new@player.test",
            mobile = "+86-13700000000", countryCode = "CN", username = "newplayer", password = "secret123", portalId = ""))
        val created = settle(model.playerCreationState)
        assertTrue(created.toString(), created is UiState.Success)
        val login = runBlocking { repository.loginExtended("newplayer", "secret123", "", "false", "", backend.baseUrl()) }
        assertTrue(login.toString(), login is ApiResult.Success)
    }

    /** On screen: after Complete Registration the waiting bonuses are asked once, not on every recomposition. */
    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun completeRegistrationAsksTheWaitingBonusesOnce() {
        System.setProperty("app.config.host", backend.baseUrl())
        try {
            ActivityScenario.launch(MainActivity::class.java).use { main ->
                waitForText(main, "注册一个账号！")
                main.onActivity { Screen.tap(it, "注册一个账号！") }
                waitForText(main, "Complete Registration")
                main.onActivity {
                    Screen.type(it, "Full Name", "Zhang San"); Screen.type(it, "Username", "zhangsan1"); Screen.type(it, "Password", "secret123")
                    Screen.type(it, "Email", "zs@player.test"); Screen.type(it, "Mobile Number", "13712345678")
                }
                AppLauncher.settle(2)
                main.onActivity { Screen.tap(it, "Complete Registration") }
                AppLauncher.settle(10)
            }
        } finally {
            System.clearProperty("app.config.host")
            prefs.clearSession()
        }
        assertTrue(backend.requests.contains("POST /api/native/v1/player"))
        assertEquals(1, backend.requests.count { it == "POST /api/native/v1/bonus/waiting" })
    }
}
