package com.vellaria.cn.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import com.vellaria.cn.app.data.models.request.WithdrawRequestCrypto
import com.vellaria.cn.app.data.models.request.WithdrawalInitializationParameters
import com.vellaria.cn.app.data.models.request.WithdrawalInitializationRequest
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.runBlocking
import launcher.AppLauncher
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

/**
 * The web cashier for withdrawals, started with the extras the method screen and the account
 * page put: the crypto withdrawal's page gets the session cookie and its finished URL returns
 * showCryptoWithdrawalFinished; the PMS page loads the initiation's redirect, follows the cashier's
 * links and closes on the site's withdrawal page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class WithdrawActivityTest {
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

    private fun open(activity: WithdrawActivity, url: String) =
        shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        })

    @Test
    fun cryptoCashierSetsTheCookieAndPmsFollowsTheRedirectUntilTheDoneUrls() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = StorageManagerFactory.provideStorageManager(context)
        prefs.setUrl(backend.baseUrl())
        val repository = testing.AppGraph.apiRepository(prefs)
        val login = runBlocking { repository.loginExtended("demo", "demo1234", "", "false", "", backend.baseUrl()) }
        prefs.setAccessToken((login as ApiResult.Success).data.token)
        val base = backend.baseUrl().trimEnd('/')
        // The method screen's extras for a crypto withdrawal.
        val crypto = (runBlocking { repository.requestCryptoWithdrawal(WithdrawRequestCrypto("", "2")) } as ApiResult.Success).data
        val params = crypto.parameters!!.apply { put("language", "zh-CN") }
        val cryptoIntent = Intent(context, WithdrawActivity::class.java).putExtras(Bundle().apply {
            putString("url", crypto.redirectUrl + "?")
            putString("parameters", Utils.getUrlParameterString(params))
            putBoolean("isCrypto", true)
            putString("sessionId", params["sessionId"])
        })
        ActivityScenario.launchActivityForResult<WithdrawActivity>(cryptoIntent).use { scenario ->
            AppLauncher.settle(2)
            assertEquals("s=${params["sessionId"]}", CookieManager.getInstance().getCookie("http://127.0.0.1"))
            scenario.onActivity { open(it, "$base/withdrawal/crypto/finished") }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertTrue(scenario.result.resultData.getBooleanExtra("showCryptoWithdrawalFinished", false))
        }
        // The account page's extras for a PMS withdrawal.
        val pms = (runBlocking { repository.initiateWithdrawal(WithdrawalInitializationRequest(base,
            WithdrawalInitializationParameters("zh-CN", ""))) } as ApiResult.Success).data
        val pmsIntent = Intent(context, WithdrawActivity::class.java)
            .putExtras(Bundle().apply { putString("url", "${pms.redirectUrl}"); putBoolean("isPMS", true) })
        ActivityScenario.launch<WithdrawActivity>(pmsIntent).use { scenario ->
            AppLauncher.settle(2)
            scenario.onActivity {
                assertEquals(pms.redirectUrl, shadowOf(it.webView).lastLoadedUrl)
                open(it, "$base/stub/cashier/withdrawal")
                assertEquals("$base/stub/cashier/withdrawal", shadowOf(it.webView).lastLoadedUrl)
                assertFalse(it.isFinishing)
                open(it, "$base/withdrawal")
                assertTrue(it.isFinishing)
            }
        }
    }
}
