package com.vellaria.cn.app.ui.casino

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.base.BaseViewModelInjector
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.StorageManagerFactory
import app.store.entity.PlayerLobbyGame
import app.viewmodel.casino.CasinoFilteredResultsViewModelFactory
import app.viewmodel.casino.CasinoGameFiltersViewModelFactory
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppGraph
import testing.waitFor

/**
 * Casino filters on the lobby database: the filters sheet counts the games of the chosen
 * category, and the filtered results screen pages through them A-Z, as the graph builds both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CasinoFiltersJobTest {

    private fun game(id: Int, name: String, category: String) = PlayerLobbyGame(
        gameId = id, externalId = "ext$id", tag = "tag$id", productSupplierId = 1, productId = 1,
        productName = "pg", name = name, categoryName = category, isDemoPlayRestricted = 0,
        isRealPlayRestricted = 0, isMaintenance = 0
    )

    @Test
    fun sheetCountsTheCategoryAndResultsPageThroughIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        val lobby = PlayerLobbyRepository(PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context).lobbyDao())
        runBlocking {
            lobby.insertGames(listOf(game(1, "Echo", "Slots"), game(2, "Alpha", "Slots"), game(3, "Delta", "Slots"),
                game(4, "Bravo", "Slots"), game(5, "Charlie", "Slots"), game(6, "Aces", "Table")))
        }
        val filters = mapOf("sort" to listOf("Sort A-Z"), "categoryname" to listOf("slots"), "productname" to emptyList())

        val sheet = CasinoGameFiltersViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(sheet, prefs)
        BaseViewModelInjector.injectPlayerLobbyRepository(sheet, lobby)
        sheet.countResults(filters)
        waitFor { sheet.noOfResults.value != null }
        assertEquals(5, sheet.noOfResults.value)

        val results = CasinoFilteredResultsViewModelFactory.create(AppGraph.apiRepository(prefs))
        BaseViewModelInjector.injectPreferences(results, prefs)
        BaseViewModelInjector.injectPlayerLobbyRepository(results, lobby)
        // Pages 1 and 2 of 2 games a page, as the results screen asks when shown and scrolled to the bottom: page 2 adds to page 1.
        results.getFilteredGames(filters, 2, 1)
        results.getFilteredGames(filters, 2, 2)
        waitFor { results.filteredGames.value.orEmpty().size == 4 }
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), results.filteredGames.value.orEmpty().map { it.name })
    }
}
