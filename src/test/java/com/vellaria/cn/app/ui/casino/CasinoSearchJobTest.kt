package com.vellaria.cn.app.ui.casino

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import app.base.BaseViewModelInjector
import app.injection.SearchDatabaseFactory
import app.injection.StorageManagerFactory
import app.repository.SearchRepository
import app.viewmodel.casino.CasinoSearchGameViewModelFactory
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import com.vellaria.cn.app.data.models.response.Game
import launcher.AppLauncher
import launcher.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.AppGraph
import testing.answerOtpPrompt
import testing.logInPastBonusPicker
import testing.waitFor
import testing.waitForText

/** Casino search's recent searches on CasinoSearchGameViewModel, built and injected as the graph does. */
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

    /** From the lobby's search field: a name is found, another finds nothing, and a game opened twice is kept once until cleared. */
    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun searchFromTheLobbyFindsANameAndKeepsItOnce() {
        val backend = BackendStub()
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        try {
            ActivityScenario.launch(MainActivity::class.java).use { main ->
                logInPastBonusPicker(main, "demo")
                answerOtpPrompt(main, "Do It Later")
                // A finger gets past the announcement and the server popup over home first.
                waitForText(main, "Remind Me Later")
                main.onActivity { Screen.tap(it, "Remind Me Later") }
                waitForText(main, "Close sheet")
                main.onActivity { Screen.tap(it, "Close sheet") }
                AppLauncher.settle(2)
                main.onActivity { Screen.tap(it, "Home_Quick_Navigation_casino") }
                waitForText(main, "casino_热门")
                // The lobby's search field shows no text: pressed where it is drawn.
                main.onActivity { Screen.press(it, 160f, 145f) }
                waitForText(main, "Top Categories")
                repeat(2) {
                    main.onActivity { Screen.type(it, "搜索", "Dragon") }
                    waitForText(main, "Play Now")
                    main.onActivity { Screen.tap(it, "Play Now") }
                    waitForText(main, "Close sheet")
                    main.onActivity { Screen.tap(it, "Close sheet") }
                    AppLauncher.settle(2)
                }
                main.onActivity { Screen.type(it, "搜索", "zzzz") }
                val none = waitForText(main, "Sorry, no results found.")
                assertTrue(none, none.contains("Sorry, no results found."))
                main.onActivity { Screen.type(it, "搜索", "") }
                val recent = waitForText(main, "Recent Searches")
                assertEquals(recent, 1, Regex("Dragon Gold").findAll(recent).count())
                main.onActivity { Screen.tap(it, "Clear") }
                AppLauncher.settle(2)
                main.onActivity { assertFalse(Screen.text(it).contains("Recent Searches")) }
            }
        } finally {
            StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
            backend.stop()
            System.clearProperty("app.config.host")
        }
    }
}
