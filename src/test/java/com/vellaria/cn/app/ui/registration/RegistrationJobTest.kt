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
import com.vellaria.cn.app.data.models.request.registration.CreatePlayerRequestBody
import org.junit.After
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/** J14: RegistrationViewModel creates a player on the backend stand-in, who can then log in. */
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
}
