package com.vellaria.cn.app.ui.jackpot

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import app.base.BaseViewModelInjector
import app.injection.ReportServiceFactory
import app.injection.SearchServiceFactory
import app.injection.LoggingClientFactory
import app.injection.MediaBuilderFactory
import app.injection.SecureClientFactory
import app.injection.SecureRetrofitBuilderFactory
import app.injection.StorageManagerFactory
import app.injection.TokenAuthenticatorFactory
import app.repository.MSiteRepository
import app.viewmodel.jackpot.InhouseProgressiveJackpotViewModelFactory
import com.vellaria.cn.app.ApplicationController
import com.vellaria.cn.app.MainActivity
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
import testing.waitForText

/**
 * The jackpot page's winners tab on InhouseProgressiveJackpotViewModel, built as the graph
 * builds it: the CMS names the contributing jackpot and the portal API lists its winners. In the
 * app after log-in, home's jackpot banner opens the jackpot page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JackpotWinnersJobTest {
    private val backend = BackendStub()

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext<Context>()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun winnersOfTheContributingJackpotLoad() {
        backend.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        prefs.setMsiteUrl(backend.baseUrl())
        val authenticator = TokenAuthenticatorFactory.provideTokenAuthenticator(prefs,
            SearchServiceFactory.provideSearchService(MediaBuilderFactory.provideMediaBuilder(LoggingClientFactory.provideLoggingClient())))
        val mSite = MSiteRepository(ReportServiceFactory.provideReportService(SecureRetrofitBuilderFactory.provideSecureRetrofitBuilder(
            SecureClientFactory.provideSecureClient(authenticator))), prefs)
        val model = InhouseProgressiveJackpotViewModelFactory.create(AppGraph.apiRepository(prefs), mSite)
        BaseViewModelInjector.injectPreferences(model, prefs)

        // The winners page asks with no tier or date.
        model.getJackpotWinners()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.getJackpotWinnersData().value !is UiState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = model.getJackpotWinnersData().value
        assertTrue(state.toString(), state is UiState.Success)
        val winners = (state as UiState.Success).data.data.orEmpty()
        assertEquals(listOf(31, 31), winners.map { it.jackpotId })
        assertEquals(listOf("Major", "Grand"), winners.map { it.jackpotTierName })
    }

    @Test
    @Config(application = ApplicationController::class)
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    fun homesJackpotBannerOpensTheJackpotPage() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            answerOtpPrompt(main, "Do It Later")
            // The banner shows the jackpot's tiers in turn, each with its amount in yuan.
            waitForText(main, " 元")
            main.onActivity { Screen.tap(it, " 元") }
            val text = waitForText(main, "超级大奖")
            assertTrue(text, text.contains("超级大奖") && text.contains("Play Now"))
            // Play Now lists the jackpot category's games (累积奖金) under the jackpot banner.
            main.onActivity { Screen.tap(it, "Play Now") }
            val results = waitForText(main, "casino_null_slot-dragon_0")
            assertTrue(results, results.contains("casino_null_slot-dragon_0") && results.contains("累积奖金"))
        }
    }
}
