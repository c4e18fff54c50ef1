package com.vellaria.cn.app.ui.promotions

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.LobbyMatchDaoFactory
import app.injection.PlayerLobbyDatabaseFactory
import app.injection.StorageManagerFactory
import app.repository.PromotionsRepository
import app.viewmodel.promotions.PromotionsViewModelFactory
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import launcher.AppLauncher
import launcher.Screen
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendStub
import testing.AppGraph
import testing.answerOtpPrompt
import testing.logInPastBonusPicker
import testing.waitForText

/**
 * The promotions page on PromotionsViewModel, built and injected as the graph does (the Room
 * promotions store included), read the way PromotionsScreen reads it; in the app after log-in, the
 * page's cards show their promotions, a category chip keeps its own, and a pull at the top loads
 * them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromotionsListJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    private fun <T> settle(data: LiveData<UiState<T>>): UiState<T>? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is UiState.Loading) return value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun myPromotionsAndCategoriesFollowThePromotionStatuses() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        // The player left the daily rebate (coupon 4001): it is open again (status 5) and not recommended.
        runBlocking { repository.optOutPromotion(4001, 202) }
        val model = PromotionsViewModelFactory.create(repository)
        BaseViewModelInjector.injectPreferences(model, prefs)
        BaseViewModelInjector.injectPromotionsRepository(model, PromotionsRepository(
            LobbyMatchDaoFactory.provideLobbyMatchDao(PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(context))))

        // The screen's two loads, one after the other (the categories keep those the stored promotions name).
        model.getPlayerPromotionsList()
        assertEquals(4, (settle(model.playerPromotionsState) as UiState.Success).data.size)
        model.loadPromotionCategories()
        val categories = (settle(model.getCategoriesLiveData()) as UiState.Success).data

        // "My promotions": opted-in or completed ones, and open ones only when recommended, in the player's order.
        assertEquals(listOf(201, 203, 204), model.orderPromotions(model.playerPromotionIds.value).map { it.promotionId })
        // The chips: categories with a promotion that passes the status filter; an open one counts here.
        val chips = categories.filter { !model.filterByStatus(model.getPromotionsByCategory(it.name ?: "")).isNullOrEmpty() }
        assertEquals(listOf("all", "new", "casino", "sports"), chips.map { it.name })
        assertEquals(listOf(201, 202, 204), model.filterByStatus(model.getPromotionsByCategory("casino"))?.map { it.promotionId })
    }

    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun cardsShowTheirPromotionsAndAChipFiltersThemOnTheFirstVisit() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            main.onActivity { Screen.tap(it, "Promotions") }
            // The first chip (all) is chosen: the claimed VIP reload leads the list.
            var text = waitForText(main, "体育")
            assertTrue(text, text.contains("VIP RELOAD") && text.contains("SPORTS WEEKEND"))
            main.onActivity { Screen.tap(it, "体育") }
            AppLauncher.settle(2)
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("SPORTS WEEKEND") && !text.contains("VIP RELOAD"))

            // With the promotion sheet closed, the page pulled down at the top by a finger (frames
            // follow the clock, as in the start command) loads its promotions again.
            main.onActivity { Screen.tap(it, "Close sheet") }
            AppLauncher.settle(1)
            val categories = "GET /api/native/v1/cmscontent/zh-CN/examplebrand-app-china/promotions/CNY/categories"
            val loads = backend.requests.count { it == categories }
            ShadowChoreographer.setPaused(true)
            AppLauncher.swipe({ step -> main.onActivity { step(it) } }, 180f, 250f, 180f, 700f)
            AppLauncher.settle(2)
            ShadowChoreographer.setPaused(false)
            assertTrue(backend.requests.count { it == categories } > loads)
        }
    }
}
