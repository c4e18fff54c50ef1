package com.vellaria.cn.app

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import kotlinx.coroutines.runBlocking
import launcher.AppLauncher
import launcher.Screen
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.AppGraph

/**
 * The in-app game player started with the extras the game details sheet puts: it loads the
 * launch URL under the game bar, which shows the game's title and the deposit button, and its
 * refresh loads the player's balance; a link back to the site's lobby closes it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class WebViewActivityTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("app.config.host")
    }

    @Test
    fun playsTheLaunchUrlUnderTheGameBar() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val url = backend.baseUrl().trimEnd('/') + "/stub/game/slot-dragon?gameId=slot-dragon&mode=real&lang=zh-CN"
        val intent = Intent(context, WebViewActivity::class.java).putExtras(Bundle().apply {
            putString("url", url)
            putString("title", "金龙")
            putString("name", "slotsprovider")
            putBoolean("haveBonus", false)
        })

        ActivityScenario.launch<WebViewActivity>(intent).use { scenario ->
            AppLauncher.settle(2)
            var text = ""
            scenario.onActivity {
                assertEquals(url, shadowOf(it.webView).lastLoadedUrl)
                text = Screen.text(it)
                Screen.tap(it, "icon refresh")
            }
            assertTrue(text, text.contains("金龙") && text.contains("Deposit"))
            // The balance comes from the stand-in on background threads: wait for it.
            for (i in 0 until 40) {
                AppLauncher.settle(1)
                scenario.onActivity { text = Screen.text(it) }
                if (text.contains("¥ ")) break
            }
            assertTrue(text, text.contains("¥ "))
            // The URL rules: a link back to the site's casino lobby closes the player.
            scenario.onActivity {
                shadowOf(it.webView).webViewClient.shouldOverrideUrlLoading(it.webView, it.viewModel.normalizedBaseUrl + "/casino")
                assertTrue(it.isFinishing)
            }
        }
    }
}
