package com.vellaria.cn.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import com.vellaria.cn.app.utils.Utils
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
 * The cashier: the deposit that requestDeposit answers (URL and POST parameters, as the view
 * models hand them on) opens in DepositActivity with the session cookie; closing it returns the
 * finances refresh and, for the sign-up bonus path, the redirect home.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DepositActivityTest {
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
    fun postsTheCashierPageWithTheSessionCookieAndClosesWithARefresh() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val deposit = (runBlocking { repository.requestDeposit() } as ApiResult.Success).data
        val page = Utils.buildUrl(deposit.redirectUrl, deposit.parameters, deposit.webMethod == "GET")
        val session = page.second.substringAfter("sessionId=").substringBefore("&")
        val intent = Intent(context, DepositActivity::class.java).putExtras(Bundle().apply {
            putString("url", page.first)
            putString("parameters", page.second)
            putInt("calledFrom", 2003)
        })

        ActivityScenario.launchActivityForResult<DepositActivity>(intent).use { scenario ->
            AppLauncher.settle(2)
            assertTrue(session.isNotEmpty())
            assertEquals("s=$session", CookieManager.getInstance().getCookie("http://127.0.0.1"))
            scenario.onActivity { Screen.tap(it, "icon close with red bg") }
            val result = scenario.result
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertTrue(result.resultData.getBooleanExtra("shouldRefreshPlayerFinances", false))
            assertEquals("home", result.resultData.getStringExtra("redirection"))
        }
    }

    @Test
    fun aSavedQrCodeShowsItsMessage() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, DepositActivity::class.java).putExtras(Bundle().apply {
            putString("url", backend.baseUrl())
            putInt("calledFrom", 2003)
        })
        ActivityScenario.launch<DepositActivity>(intent).use { scenario ->
            AppLauncher.settle(2)
            scenario.onActivity {
                shadowOf(webViews(it.window.decorView).first()).downloadListener
                    .onDownloadStart("data:image/png;base64,iVBORw0KGgo=", "", "", "image/png", 8)
            }
            AppLauncher.settle(1)
            var text = ""
            scenario.onActivity { text = Screen.text(it) }
            assertTrue(text, text.contains(context.getString(R.string.deposit_qr_code_successfully_downloaded_message)))
        }
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
