package com.vellaria.cn.app.ui.poker

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.viewmodel.poker.PokerViewModelFactory
import com.vellaria.cn.app.data.models.response.PokerGamesSection
import com.vellaria.cn.app.data.models.response.PokerRecentlyPlayedGamesSection
import com.vellaria.cn.app.data.models.response.TopPokerGamesViewType
import com.vellaria.cn.app.data.models.response.ViewTypeKingmakerGames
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
 * The poker page (J33) on PokerViewModel, built and injected as the graph does: the CMS poker page
 * becomes the top games, the two-row games, the third-party games and the recently played
 * sections, in the order the server sends them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PokerPageJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pokerSectionsFollowTheCmsPage() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val model = PokerViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(model, prefs)

        model.getPokerPageContent()
        val deadline = System.currentTimeMillis() + 15_000
        while (model.getPageState.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = model.getPageState.value
        assertTrue(state.toString(), state is UiState.Success)
        val sections = (state as UiState.Success).data
        assertEquals(
            listOf(TopPokerGamesViewType::class, PokerGamesSection::class, ViewTypeKingmakerGames::class, PokerRecentlyPlayedGamesSection::class),
            sections.map { it::class }
        )
        val games = sections[1] as PokerGamesSection
        assertEquals("棋牌游戏", games.seeAllTitlePage)
        assertEquals(listOf("holdem", "mahjong", "doudizhu"), games.pokerProducts.orEmpty().map { it.gameId })
    }
}
