package com.vellaria.cn.app.ui.casino

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.StorageManagerFactory
import app.viewmodel.casino.CasinoDetailsViewModelFactory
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
 * The game details sheet's launch on CasinoDetailsViewModel as the graph builds it: the
 * pre-game info is read, then the launch URL is built from the backend's redirect and parameters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CasinoLaunchJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun preGameInfoThenLaunchUrl() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val model = CasinoDetailsViewModelFactory.create(repository)
        BaseViewModelInjector.injectPreferences(model, prefs)

        model.getPreLaunchGame("baccarat-classic")
        var url: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (url == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (model.launchState.value?.consume() as? UiState.Success)?.let { url = it.data }
            Thread.sleep(20)
        }

        val preGame = model.preLaunchGameState.value
        assertTrue(preGame.toString(), preGame is UiState.Success)
        assertEquals("提示", (preGame as UiState.Success).data.messages!!.single().title)
        val launch = url!!
        assertTrue(launch, launch.startsWith(backend.baseUrl().trimEnd('/') + "/stub/game/baccarat-classic?"))
        assertTrue(launch, launch.contains("mode=real") && launch.contains("&lang=" + prefs.getLanguageCode()))
    }
}
