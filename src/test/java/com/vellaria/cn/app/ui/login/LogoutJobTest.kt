package com.vellaria.cn.app.ui.login

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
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
import app.injection.TappedDaoFactory
import app.injection.UserTappedDatabaseFactory
import app.prefs.preLogin
import app.repository.LoggedInUserRepository
import app.repository.PromotionsRepository
import app.repository.SearchRepository
import app.repository.UserTappedRepository
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/** Log out: LogoutViewModel ends a LoginViewModel session on the stand-in and clears the saved log-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogoutJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    private fun <T> settle(data: LiveData<T>, done: (T) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && data.value?.let(done) != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun logoutEndsTheSessionAndForgetsAnUnrememberedLogin() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val api = AppGraph.apiRepository(prefs)
        val login = LoginViewModel(api, SearchRepository(SearchDaoFactory.provideSearchDao(SearchDatabaseFactory.provideSearchDatabase(context))))
        val lobby = PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context)
        BaseViewModelInjector.injectPreferences(login, prefs)
        BaseViewModelInjector.injectPlayerLobbyRepository(login, PlayerLobbyRepository(LobbyDaoFactory.provideLobbyDao(lobby)))
        BaseViewModelInjector.injectPromotionsRepository(login, PromotionsRepository(LobbyMatchDaoFactory.provideLobbyMatchDao(lobby)))
        BaseViewModelInjector.injectLoggedInUserRepository(login, LoggedInUserRepository(
            LoggedInUserDaoFactory.provideLoggedInUserDao(LoggedInUserDatabaseFactory.provideLoggedInUserDatabase(context))))
        login.login("demo", "demo1234", "", false, backend.baseUrl())
        settle(login.observeLoadingState()) { it is UiState.Success }
        assertTrue(prefs.isLoggedIn())
        val authorization = api.getAuthorizationHeader()

        val model = LogoutViewModel(api, UserTappedRepository(TappedDaoFactory.provideTappedDao(UserTappedDatabaseFactory.provideUserTappedDatabase(context))))
        BaseViewModelInjector.injectPreferences(model, prefs)
        model.logout()
        settle(model.logoutState) { it.value is UiState.Success }
        assertFalse(prefs.isLoggedIn())
        assertEquals("", prefs.preLogin?.username)
        val check = URL(backend.baseUrl() + "/api/native/v1/checksession").openConnection() as HttpURLConnection
        check.setRequestProperty("Authorization", authorization)
        assertEquals(401, check.responseCode)
    }
}
