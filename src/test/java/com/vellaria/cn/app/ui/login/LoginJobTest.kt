package com.vellaria.cn.app.ui.login

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.LobbyDaoFactory
import app.injection.LobbyMatchDaoFactory
import app.injection.LoggedInUserDaoFactory
import app.injection.LoggedInUserDatabaseFactory
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.SearchDaoFactory
import app.injection.SearchDatabaseFactory
import app.injection.StorageManagerFactory
import app.prefs.SecurePrefs
import app.repository.LoggedInUserRepository
import app.repository.PromotionsRepository
import app.repository.SearchRepository
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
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

/** Login: LoginViewModel signs a player in on the backend stand-in and keeps the session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginJobTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var model: LoginViewModel

    @Before
    fun setUp() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val search = SearchRepository(SearchDaoFactory.provideSearchDao(SearchDatabaseFactory.provideSearchDatabase(context)))
        model = LoginViewModel(AppGraph.apiRepository(prefs), search)
        val lobby = PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context)
        BaseViewModelInjector.injectPreferences(model, prefs)
        BaseViewModelInjector.injectPlayerLobbyRepository(model, PlayerLobbyRepository(LobbyDaoFactory.provideLobbyDao(lobby)))
        BaseViewModelInjector.injectPromotionsRepository(model, PromotionsRepository(LobbyMatchDaoFactory.provideLobbyMatchDao(lobby)))
        BaseViewModelInjector.injectLoggedInUserRepository(model, LoggedInUserRepository(
            LoggedInUserDaoFactory.provideLoggedInUserDao(LoggedInUserDatabaseFactory.provideLoggedInUserDatabase(context))))
    }

    @After
    fun tearDown() = backend.stop()

    private fun settle(): UiState<Unit>? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = model.observeLoadingState().value
            if (value != null && value !is UiState.Loading) return value
            Thread.sleep(20)
        }
        return model.observeLoadingState().value
    }

    @Test
    fun rightPasswordSignsInAndWrongOneIsRefused() {
        model.login("demo", "wrong-password", "", false, backend.baseUrl())
        assertTrue(settle() is UiState.Error)
        assertTrue(!prefs.isLoggedIn())

        model.login("demo", "demo1234", "", false, backend.baseUrl())
        val state = settle()
        assertTrue(state.toString(), state is UiState.Success)
        assertTrue(prefs.isLoggedIn())
        assertEquals("demo", model.getUsername())
    }
}
