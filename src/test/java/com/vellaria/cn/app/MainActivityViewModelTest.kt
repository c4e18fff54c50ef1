package com.vellaria.cn.app

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.injection.LobbyDaoFactory
import app.injection.LobbyMatchDaoFactory
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.StorageManagerFactory
import app.injection.TappedDaoFactory
import app.injection.UserTappedDatabaseFactory
import app.repository.PromotionsRepository
import app.repository.UserTappedRepository
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.device.AndroidKeyStore
import testing.AppGraph

/**
 * The bottom bar's deposit button (DepositAction) on MainActivityViewModel, built as the graph
 * builds it (case 26), for a logged-in player against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityViewModelTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun depositButtonGivesTheCashierPage() {
        AndroidKeyStore.install()
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val lobby = PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context)
        val model = MainActivityViewModel(prefs, repository, PlayerLobbyRepository(LobbyDaoFactory.provideLobbyDao(lobby)),
            PromotionsRepository(LobbyMatchDaoFactory.provideLobbyMatchDao(lobby)),
            UserTappedRepository(TappedDaoFactory.provideTappedDao(UserTappedDatabaseFactory.provideUserTappedDatabase(context))))

        DepositAction(model)()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.depositLiveData.value?.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val page = model.depositLiveData.value?.consume()
        assertTrue(page.toString(), page is UiState.Success)
        assertEquals(backend.baseUrl() + "/stub/cashier/deposit", (page as UiState.Success).data.first)
    }
}
