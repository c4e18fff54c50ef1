package com.vellaria.cn.app.ui.common

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.StorageManagerFactory
import com.vellaria.cn.app.DepositActivity
import com.vellaria.cn.app.MainActivity
import launcher.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.answerOtpPrompt
import testing.logInPastBonusPicker

/**
 * The quick-deposit sheet: for a player whose quick deposit is on (demo has a
 * payment account, and the log-in loaded the one deposit in its finances), the bottom bar's deposit opens the cashier page in the sheet instead of
 * DepositActivity; the page's link to the site's deposit page then opens a new deposit page in
 * DepositActivity.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class QuickDepositSheetTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    private fun roots(v: View): List<RootForTest> =
        if (v is RootForTest) listOf(v.also { it.measureAndLayoutForTest() }) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()

    /** The bottom bar's deposit button: the one item in the bar's 56 dp that shows no text. */
    private fun depositButton(activity: MainActivity): SemanticsNode {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        val bar = activity.window.decorView.height - 56 * activity.resources.displayMetrics.density
        val all = roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }.filter {
            it.config.contains(SemanticsActions.OnClick) &&
                it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }
        return all.single { it.boundsInWindow.top >= bar - 1 }
    }

    @Test
    fun bottomBarDepositOpensTheSheetAndItsDepositLinkOpensDepositActivity() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            logInPastBonusPicker(main, "demo")
            // The log-in loaded the player's finances (one deposit, so no sign-up bonus comes first).
            answerOtpPrompt(main, "Do It Later")
            val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            main.onActivity { depositButton(it).config[SemanticsActions.OnClick].action?.invoke() }
            AppLauncher.settle(3)
            assertNull(app.nextStartedActivity)
            var page: WebView? = null
            // The sheet's web view, the only one on screen.
            main.onActivity { page = webViews(it.window.decorView).single() }

            val base = backend.baseUrl().trimEnd('/')
            main.onActivity { assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page!!, "$base/deposit")) }
            AppLauncher.settle(3)
            val deposit = app.nextStartedActivity
            assertEquals(DepositActivity::class.java.name, deposit.component?.className)
            assertTrue(deposit.getStringExtra("url").orEmpty().startsWith("$base/stub/cashier/deposit"))
            assertTrue(deposit.getStringExtra("parameters").orEmpty().startsWith("sessionId="))
        }
    }
}
