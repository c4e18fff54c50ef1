package com.vellaria.cn.app.ui.esports

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.LobbyMatchDaoFactory
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.StorageManagerFactory
import app.repository.PromotionsRepository
import app.viewmodel.esports.ESportsViewModelFactory
import com.vellaria.cn.app.data.models.response.ViewTypeESportsGame
import com.vellaria.cn.app.data.models.response.ViewTypeESportsProduct
import com.vellaria.cn.app.data.models.response.ViewTypeESportsRecentlyPlayedGames
import com.vellaria.cn.app.data.models.response.ViewTypeESportsSponsor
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
 * The e-sports page on ESportsViewModel, built and injected as the graph does: the CMS
 * e-sports page becomes its product, tournament, sponsor and recently played sections in the
 * server's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ESportsPageJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun esportsSectionsFollowTheCmsPage() {
        backend.start(0)
        val prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>())
        prefs.setUrl(backend.baseUrl())
        val model = ESportsViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(model, prefs)
        BaseViewModelInjector.injectPromotionsRepository(model, PromotionsRepository(LobbyMatchDaoFactory.provideLobbyMatchDao(
            PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(ApplicationProvider.getApplicationContext<Context>()))))

        model.loadSportsPage()
        val deadline = System.currentTimeMillis() + 15_000
        while (model.getPageContent.value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = model.getPageContent.value
        assertTrue(state.toString(), state is UiState.Success)
        val sections = (state as UiState.Success).data
        assertEquals(listOf("电竞平台", "热门赛事", "赞助商"), sections.take(3).map {
            when (it) { is ViewTypeESportsProduct -> it.title; is ViewTypeESportsGame -> it.title; is ViewTypeESportsSponsor -> it.title; else -> null }
        })
        assertEquals(listOf("esportsbook"), (sections[0] as ViewTypeESportsProduct).eSportsProducts.orEmpty().map { it.name })
        assertTrue(sections.last() is ViewTypeESportsRecentlyPlayedGames)
    }
}
