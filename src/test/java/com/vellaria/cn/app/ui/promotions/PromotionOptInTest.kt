package com.vellaria.cn.app.ui.promotions

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
import launcher.AppLauncher
import launcher.Screen
import app.analytics2.UiState
import app.injection.StorageManagerFactory
import app.viewmodel.promotions.PromotionsDetailsViewModelFactory
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import java.net.URL
import java.time.Duration
import testing.AppGraph
import testing.answerOtpPrompt
import testing.logInPastBonusPicker
import testing.waitForText

/**
 * The promotion details' opt-in button (OptInAction) on PromotionsDetailsViewModel, built as the graph builds it (case 39);
 * in the app after log-in, a claimed promotion's Opt Out asks in a sheet, whose confirmation opts the player out,
 * and an opted-in bonus links to the bonus history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromotionOptInTest {
    private val backend = BackendStub()

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun optInMovesThePromotionToOptedIn() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val model = PromotionsDetailsViewModelFactory.create(repository)

        OptInAction(mutableStateOf("WELCOME100"), model)()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.getOptInState.value !is UiState.Success && model.getOptInState.value !is UiState.Error &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(model.getOptInState.value.toString(), model.getOptInState.value is UiState.Success)
        val promotions = runBlocking { repository.getPlayerPromotions("zh-cn") }
        val welcome = (promotions as ApiResult.Success).data.promotions!!.first { it.promotionId == 201 }
        assertEquals(1, welcome.promotionStatus)
    }

    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun optOutAsksThenOptsThePlayerOut() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            main.onActivity { Screen.tap(it, "Promotions") }
            AppLauncher.settle(5)
            // The claimed VIP reload (204), which has no opt-in code.
            main.onActivity { Screen.tap(it, "VIP RELOAD") }
            AppLauncher.settle(4)
            main.onActivity { Screen.tap(it, "Opt Out") }
            AppLauncher.settle(2)
            var text = ""
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("Are you sure you want to opt out of this promotion?"))
            main.onActivity { Screen.tap(it, "Yes, Opt Out") }
            AppLauncher.settle(4)
            main.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains("Opt In") && !text.contains("Are you sure"))
            val state = JsonParser.parseString(URL(backend.baseUrl() + "/__stub/players/demo").readText()).asJsonObject
            val vip = state.getAsJsonObject("state").getAsJsonArray("promotions").map { it.asJsonObject }.first { it["promotionid"].asInt == 204 }
            assertFalse(vip.toString(), vip.has("couponeventid") || vip.has("promotionstatus"))
        }
    }

    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun anOptedInBonusLinksToTheBonusHistory() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            main.onActivity { Screen.tap(it, "Promotions") }
            waitForText(main, "WELCOME 100%")
            main.onActivity { Screen.tap(it, "WELCOME 100%") }
            AppLauncher.settle(4)
            main.onActivity { Screen.tap(it, "Opt In") }
            waitForText(main, "View it in My Bonus history.")
            main.onActivity { Screen.tap(it, "View it in My Bonus history.") }
            AppLauncher.settle(2)
            main.onActivity { assertEquals("mybonus", it.navController.currentDestination?.route) }
        }
    }
}
