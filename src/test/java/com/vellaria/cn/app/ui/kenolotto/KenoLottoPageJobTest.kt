package com.vellaria.cn.app.ui.kenolotto

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.viewmodel.kenolotto.KenoLottoViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.WebViewActivity
import com.vellaria.cn.app.ui.productdetails.ProductDetailsViewModel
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
 * The keno and lotto page on KenoLottoViewModel, built and injected as the graph does: the
 * draws' latest results, and the lotto games with their marketing jackpot amounts and draw times.
 * In the app after log-in, a lotto game's tap opens its product sheet, which launches the game
 * and whose button opens it in the web player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KenoLottoPageJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun drawResultsAndLottoJackpotsLoad() {
        backend.start(0)
        val prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        val model = KenoLottoViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(model, prefs)

        model.getJackpotKenoLottoGames()
        val deadline = System.currentTimeMillis() + 15_000
        while (model.lottoState.value !is UiState.Success && model.lottoState.value !is UiState.Error && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val results = model.latestResultsState.value
        // Each draw length (short, long, very short) brings its own draws' results, each once.
        assertEquals(listOf("keno-fast", "lotto-649"), (results as UiState.Success).data.map { it.gameName })
        val lotto = model.lottoState.value
        assertTrue(lotto.toString(), lotto is UiState.Success)
        val games = (lotto as UiState.Success).data.games.orEmpty()
        assertTrue(games.toString(), games.any { it.kenoLottoAmount != null && it.drawTime != null })
    }

    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun lottoGameOpensItsSheetWhichLaunchesTheGameInThePlayer() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            main.onActivity { it.navController.navigate("kenolotto") }
            AppLauncher.settle(6)
            // The lotto row's card (the jackpot row above shows the same game).
            main.onActivity { Screen.tap(it, "乐透6/49", last = true) }
            AppLauncher.settle(4)
            main.onActivity {
                val text = Screen.text(it)
                assertTrue(text, text.contains("游戏平台") && text.contains("极速投注"))
                val launch = ViewModelProvider(it)[ProductDetailsViewModel::class.java].launchState.value?.value
                assertEquals(UiState.Success(backend.baseUrl().trimEnd('/') + "/stub/product/kenolotto?lang=zh-CN"), launch)
                // The sheet's launch button opens the launched URL in the web player.
                Screen.tap(it, "开始游戏")
                val player = shadowOf(it).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, player.component?.className)
                assertEquals((launch as UiState.Success).data, player.getStringExtra("url"))
            }
        }
    }
}
