package com.vellaria.cn.app.ui.casino

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.StorageManagerFactory
import app.repository.PromotionsRepository
import app.store.entity.PlayerLobbyGame
import app.viewmodel.casino.CasinoViewModelFactory
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoGameProviders
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoRecentlyPlayedGames
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionGrid
import com.vellaria.cn.app.data.models.response.ViewTypeCasinoSectionWithTwoRows
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import kotlinx.coroutines.runBlocking
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.AppGraph
import testing.answerOtpPrompt
import testing.logInPastBonusPicker
import testing.waitForText

/**
 * The casino lobby on CasinoViewModel, built and injected as the graph does: the CMS page
 * lays out the sections, the lobby database fills each category, and a category without games is
 * left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CasinoLobbyJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    private fun game(id: Int, name: String, category: String) = PlayerLobbyGame(
        gameId = id, externalId = "ext$id", tag = "tag$id", productSupplierId = 1, productId = 1,
        productName = "pg", name = name, categoryName = category, isDemoPlayRestricted = 0,
        isRealPlayRestricted = 0, isMaintenance = 0
    )

    @Test
    fun lobbySectionsComeFromTheCmsAndTheLobbyDatabase() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val database = PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context)
        val lobby = PlayerLobbyRepository(database.lobbyDao())
        runBlocking {
            lobby.insertGames(listOf(game(1, "Hot One", "hot"), game(2, "Hot Two", "hot"), game(3, "Reels", "slots")))
        }
        val model = CasinoViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(model, prefs)
        BaseViewModelInjector.injectPlayerLobbyRepository(model, lobby)
        BaseViewModelInjector.injectPromotionsRepository(model, PromotionsRepository(database.playerDao()))

        model.loadCasinoPage()
        val deadline = System.currentTimeMillis() + 15_000
        while (model.pageContentLiveData.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = model.pageContentLiveData.value
        assertTrue(state.toString(), state is UiState.Success)
        val sections = (state as UiState.Success).data
        val hot = sections.filterIsInstance<ViewTypeCasinoSectionWithTwoRows>().single()
        assertEquals(listOf("Hot One", "Hot Two"), hot.gameList.orEmpty().map { it.name })
        assertEquals(listOf("Reels"), sections.filterIsInstance<ViewTypeCasinoSectionGrid>().single().gameList.orEmpty().map { it.name })
        // The table category has no games in the lobby, so its section is not shown.
        assertEquals(listOf(ViewTypeCasinoSectionWithTwoRows::class, ViewTypeCasinoSectionGrid::class,
            ViewTypeCasinoGameProviders::class, ViewTypeCasinoRecentlyPlayedGames::class),
            sections.map { it::class }.take(4))
    }

    /** After log-in, home's casino section "see all" opens its category's filtered results, which keep their games. */
    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun seeAllOpensTheCategorysFilteredResults() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        try {
            ActivityScenario.launch(MainActivity::class.java).use { main ->
                logInPastBonusPicker(main, "demo")
                answerOtpPrompt(main, "Do It Later")
                waitForText(main, "查看全部")
                main.onActivity { Screen.tap(it, "查看全部") }
                waitForText(main, "Filter Results")
                AppLauncher.settle(5)
                var text = ""
                main.onActivity { text = Screen.text(it) }
                assertTrue(text, text.contains("热门游戏") && text.contains("casino_null_slot-dragon") && text.contains("casino_null_baccarat-classic"))
                assertFalse(text, text.contains("没有找到结果"))
            }
        } finally {
            StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
            System.clearProperty("app.config.host")
        }
    }
}
