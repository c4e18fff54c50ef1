package com.vellaria.cn.app.ui.kenolotto

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.viewmodel.kenolotto.KenoLottoViewModelFactory
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.AppGraph

/**
 * The keno and lotto page (J34) on KenoLottoViewModel, built and injected as the graph does: the
 * draws' latest results, and the lotto games with their marketing jackpot amounts and draw times.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KenoLottoPageJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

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
        assertTrue(results.toString(), results is UiState.Success && (results as UiState.Success).data.isNotEmpty())
        val lotto = model.lottoState.value
        assertTrue(lotto.toString(), lotto is UiState.Success)
        val games = (lotto as UiState.Success).data.games.orEmpty()
        assertTrue(games.toString(), games.any { it.kenoLottoAmount != null && it.drawTime != null })
    }
}
