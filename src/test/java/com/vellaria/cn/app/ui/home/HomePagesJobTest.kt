package com.vellaria.cn.app.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.ApiServiceFactory
import app.injection.HttpClientFactory
import app.injection.LobbyDaoFactory
import app.injection.LobbyMatchDaoFactory
import app.injection.LoggedInUserDaoFactory
import app.injection.LoggedInUserDatabaseFactory
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.RetrofitBuilderFactory
import app.injection.SearchDaoFactory
import app.injection.SearchDatabaseFactory
import app.injection.StorageManagerFactory
import app.injection.TappedDaoFactory
import app.injection.UserTappedDatabaseFactory
import app.prefs.SecurePrefs
import app.repository.FeedMatchRepository
import com.vellaria.cn.app.data.models.response.SportsFeedsViewType
import com.vellaria.cn.app.ui.sports.SportsViewModel
import app.repository.LoggedInUserRepository
import app.repository.PromotionsRepository
import app.repository.SearchRepository
import app.repository.UserTappedRepository
import app.viewmodel.home.HomeViewModelFactory
import app.viewmodel.livecasino.LiveCasinoViewModelFactory
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.LiveCasinoFilterWithTwoRowsSection
import com.vellaria.cn.app.data.models.response.LiveCasinoPromotionsSection
import com.vellaria.cn.app.data.models.response.LiveCasinoProvidersSection
import com.vellaria.cn.app.data.models.response.LiveCasinoRecentlyPlayedGamesSection
import com.vellaria.cn.app.data.models.response.LiveCasinoWeeklyWinnersSection
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import com.vellaria.cn.app.ui.login.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph
import testing.waitFor

/**
 * The home page, the live casino page and the sports page for the seeded player, signed in through
 * LoginViewModel; each page's view model is built and injected as the graph does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomePagesJobTest {
    private val backend = BackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var prefs: SecurePrefs
    private val lobby by lazy { PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context) }

    private fun <T : BaseViewModel> injected(model: T): T = model.also {
        BaseViewModelInjector.injectPreferences(it, prefs)
        BaseViewModelInjector.injectPlayerLobbyRepository(it, PlayerLobbyRepository(LobbyDaoFactory.provideLobbyDao(lobby)))
        BaseViewModelInjector.injectPromotionsRepository(it, PromotionsRepository(LobbyMatchDaoFactory.provideLobbyMatchDao(lobby)))
        BaseViewModelInjector.injectLoggedInUserRepository(it, LoggedInUserRepository(
            LoggedInUserDaoFactory.provideLoggedInUserDao(LoggedInUserDatabaseFactory.provideLoggedInUserDatabase(context))))
    }

    private fun settled(data: LiveData<out UiState<*>>): UiState<*>? {
        waitFor(15_000) { data.value.let { it != null && it !is UiState.Loading } }
        return data.value
    }

    @Before
    fun signIn() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val login = injected(LoginViewModel(AppGraph.apiRepository(prefs),
            SearchRepository(SearchDaoFactory.provideSearchDao(SearchDatabaseFactory.provideSearchDatabase(context)))))
        login.login("demo", "demo1234", "", false, backend.baseUrl())
        // Success comes once the player lobby (the casino games) is stored.
        waitFor(15_000) { login.observeLoadingState().value is UiState.Success }
        assertTrue(prefs.isLoggedIn())
    }

    // The stored prefs outlive the test, so the session is ended for the tests that follow.
    @After
    fun tearDown() {
        prefs.clearSession()
        backend.stop()
    }

    @Test
    fun homeLoadsItsSectionsFromTheBackend() {
        val model = injected(HomeViewModelFactory.create(AppGraph.apiRepository(prefs),
            FeedMatchRepository(ApiServiceFactory.provideApiService(RetrofitBuilderFactory.provideRetrofitBuilder(HttpClientFactory.provideHttpClient()))),
            UserTappedRepository(TappedDaoFactory.provideTappedDao(UserTappedDatabaseFactory.provideUserTappedDatabase(context)))))
        // What HomeScreen starts when it enters composition.
        model.loadPromotions()
        model.loadProductsMaintenance()

        val sections = listOf(model.playerPromotions, model.getCasinoSection(), model.getGameProviders(), model.getLiveCasino(), model.getESports())
        sections.forEachIndexed { index, section ->
            val state = settled(section)
            assertTrue("$index: $state", state is UiState.Success)
        }
        assertTrue((model.getCasinoSection().value as UiState.Success).data.gameList.orEmpty().isNotEmpty())
        assertEquals("热门桌台", (model.getLiveCasino().value as UiState.Success).data.title)
        assertTrue(model.getProductMaintenance().value != null)
    }

    @Test
    fun liveCasinoShowsItsSectionsWithTheCurrencyPromotions() {
        val model = injected(LiveCasinoViewModelFactory.create(AppGraph.apiRepository(prefs)))
        model.getLiveCasinoContent()
        waitFor(15_000) { model.contentState.value is UiState.Success }

        val state = model.contentState.value
        assertTrue(state.toString(), state is UiState.Success)
        val sections = (state as UiState.Success).data.orEmpty()
        // The promotions section is left out when the carousel request fails.
        assertEquals(
            listOf(LiveCasinoFilterWithTwoRowsSection::class, LiveCasinoProvidersSection::class, LiveCasinoWeeklyWinnersSection::class,
                LiveCasinoRecentlyPlayedGamesSection::class, LiveCasinoPromotionsSection::class),
            sections.map { it::class }
        )
        assertEquals("优惠活动", (sections[4] as LiveCasinoPromotionsSection).title)
    }

    @Test
    fun sportsShowsMatchFeedCardsFromTheFeed() {
        // The feed host is pointed at the stand-in the way the start command points it.
        System.setProperty("app.config.host", backend.baseUrl())
        val model = injected(SportsViewModel(AppGraph.apiRepository(prefs),
            FeedMatchRepository(ApiServiceFactory.provideApiService(RetrofitBuilderFactory.provideRetrofitBuilder(HttpClientFactory.provideHttpClient())))))
        model.getSportsPageContent()
        waitFor(15_000) { model.content.value is UiState.Success }
        System.clearProperty("app.config.host")

        val state = model.content.value
        assertTrue(state.toString(), state is UiState.Success)
        val feed = (state as UiState.Success).data.filterIsInstance<SportsFeedsViewType>().single()
        assertEquals("焦点赛事", feed.title)
        assertEquals(listOf("Shanghai Port", "Guangzhou Tide"), feed.mFeedsMatches.orEmpty().map { it.homeTeam })
    }
}
