package com.vellaria.cn.app.ui.casino

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.base.BaseViewModelInjector
import app.injection.SearchDatabaseFactory
import app.injection.StorageManagerFactory
import app.repository.SearchRepository
import app.viewmodel.casino.CasinoSearchGameViewModelFactory
import com.vellaria.cn.app.data.models.response.Game
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppGraph
import testing.waitFor

/** Casino search's recent searches (J25) on CasinoSearchGameViewModel, built and injected as the graph does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CasinoSearchJobTest {

    @Test
    fun recentSearchesKeepTheLastFiveAndClear() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        val dao = SearchDatabaseFactory.provideSearchDatabase(context).searchDao()
        val model = CasinoSearchGameViewModelFactory.create(AppGraph.apiRepository(prefs), SearchRepository(dao))
        BaseViewModelInjector.injectPreferences(model, prefs)

        // Each open of a game's sheet from the search stores it and reloads the list.
        for (i in 1..6) {
            model.insertRecentSearch(Game(externalId = "game$i", name = "Game $i", productName = "pg", isDemoPlayRestricted = i == 6))
            waitFor { model.recentSearches.value?.firstOrNull()?.externalId == "game$i" }
        }

        val searches = model.recentSearches.value.orEmpty()
        assertEquals(listOf("game6", "game5", "game4", "game3", "game2"), searches.map { it.externalId })
        assertEquals(1, searches.first().isDemoPlayRestricted)

        model.clearRecentSearches()
        waitFor { model.recentSearches.value?.isEmpty() == true }
        assertEquals(emptyList<String>(), model.recentSearches.value.orEmpty().map { it.externalId })
    }
}
