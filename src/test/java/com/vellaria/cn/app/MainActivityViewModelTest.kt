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
import com.vellaria.cn.app.data.models.response.RemNormalViewType
import com.vellaria.cn.app.data.models.response.SetupTypeRemOnboardingBanner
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

    private fun loggedInModel(): MainActivityViewModel {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val lobby = PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context)
        return MainActivityViewModel(prefs, repository, PlayerLobbyRepository(LobbyDaoFactory.provideLobbyDao(lobby)),
            PromotionsRepository(LobbyMatchDaoFactory.provideLobbyMatchDao(lobby)),
            UserTappedRepository(TappedDaoFactory.provideTappedDao(UserTappedDatabaseFactory.provideUserTappedDatabase(context))))
    }

    private fun <T> awaitValue(read: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun depositButtonGivesTheCashierPage() {
        val model = loggedInModel()

        DepositAction(model)()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.depositLiveData.value?.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val page = model.depositLiveData.value?.consume()
        assertTrue(page.toString(), page is UiState.Success)
        assertEquals(backend.baseUrl() + "/stub/cashier/deposit?", (page as UiState.Success).data.first)
        assertTrue(page.data.second, page.data.second.contains("sessionId="))
    }

    /** The shell's Rem prompt: a manager not seen before gives the onboarding banner, then the chat status. */
    @Test
    fun newRelationshipManagerShowsTheOnboardingBannerOnce() {
        val model = loggedInModel()

        model.requestPrompt()
        val first = awaitValue { model.promotionsLiveData.value }?.consume()
        assertTrue(first.toString(), first is UiState.Success)
        val banner = (first as UiState.Success).data
        assertTrue(banner.toString(), banner is SetupTypeRemOnboardingBanner)
        assertEquals("Anna", (banner as SetupTypeRemOnboardingBanner).playerRelationshipData?.nickname)

        model.requestPrompt()
        val second = awaitValue { model.promotionsLiveData.value?.takeIf { it.value !== first } }?.consume()
        val normal = (second as UiState.Success).data
        assertTrue(normal.toString(), normal is RemNormalViewType)
        assertEquals(true, (normal as RemNormalViewType).remChatStatus?.isProfileActive)
    }

    /** Wallet balances: the central wallet's money and bonus make the total balance. */
    @Test
    fun accountWalletsGiveTheTotalBalance() {
        val model = loggedInModel()

        model.loadAccountWallets()
        val total = awaitValue { model.mainBalanceLiveData.value }
        assertTrue(total.toString(), total.orEmpty().contains("1,368.50"))
    }
}
