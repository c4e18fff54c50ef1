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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ActivityScenario
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WebViewActivity
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The poker page on PokerViewModel, built and injected as the graph does: the CMS poker page
 * becomes the top games, the two-row games, the third-party games and the recently played
 * sections, in the order the server sends them. In the app, a poker game's sheet opens the buy-in
 * sheet, which refuses an amount over the balance and launches the game with a valid one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PokerPageJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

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

    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun buyInRefusesTooMuchAndLaunchesAValidAmount() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            main.onActivity { it.navController.navigate("poker") }
            AppLauncher.settle(6)
            // The first top game (an image, no text) at its place on the 360x780 dp page, under any pop-up.
            main.onActivity { a ->
                Screen.nodes(a).last().map { it.first }.filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInWindow.contains(Offset(55f, 205f)) }
                    .minBy { it.size.width }.config[SemanticsActions.OnClick].action?.invoke()
            }
            AppLauncher.settle(4)
            main.onActivity { Screen.tap(it, "开始游戏") }
            AppLauncher.settle(4)
            main.onActivity { Screen.type(it, "Enter amount", "99999") }
            AppLauncher.settle(2)
            main.onActivity {
                val text = Screen.text(it)
                assertTrue(text, text.contains("The amount is larger than your balance."))
                val transfer = Screen.find(it, "Transfer", SemanticsActions.OnClick)!!.first
                assertTrue(transfer.config.contains(SemanticsProperties.Disabled))
                Screen.type(it, "Enter amount", "100")
            }
            AppLauncher.settle(2)
            main.onActivity { Screen.tap(it, "Transfer") }
            AppLauncher.settle(4)
            main.onActivity {
                val player = shadowOf(it).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, player.component?.className)
                assertTrue(player.getStringExtra("url").orEmpty().contains("/stub/product/p2ppoker"))
            }
        }
    }
}
