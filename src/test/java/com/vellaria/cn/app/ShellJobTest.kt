package com.vellaria.cn.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.vellaria.cn.app.services.MyFirebaseMessagingService
import com.google.gson.JsonParser
import java.net.URL
import app.prefs.preLogin
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics2.UiState
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

/**
 * The main shell after a log-in through the login screen: the bottom bar and the server
 * popups that the account page raises and the floating promo widget, in MainActivity as
 * the app joins them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ShellJobTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    // The stored prefs outlive the test, so the session is ended for the tests that follow.
    @After
    fun tearDown() {
        app.injection.StorageManagerFactory.provideStorageManager(androidx.test.core.app.ApplicationProvider.getApplicationContext()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
    }

    /**
     * Logs demo in through the login screen, then starts the app again: splash finds the saved
     * session and goes home (the sign-up bonus that the first log-in offers is left aside).
     */
    private fun signedIn(test: (ActivityScenario<MainActivity>) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(3)
            scenario.onActivity { Screen.type(it, "用户名", "demo"); Screen.type(it, "密码", "demo1234"); Screen.tap(it, "登录") }
            AppLauncher.settle(3)
        }
        // As if "remember me" had been ticked, which the splash needs to keep a session.
        val prefs = app.injection.StorageManagerFactory.provideStorageManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        prefs.preLogin = prefs.preLogin?.copy(isRememberMe = true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val home = shows(scenario, "Account")
            assertTrue(home, home.contains("Account"))
            test(scenario)
        }
    }

    /** The screen's text once it shows [what], letting the app run up to ten seconds for it. */
    private fun shows(scenario: ActivityScenario<MainActivity>, what: String): String {
        var text = ""
        repeat(10) {
            AppLauncher.settle(1)
            scenario.onActivity { text = Screen.text(it) }
            if (text.contains(what)) return text
        }
        return text
    }

    private fun route(scenario: ActivityScenario<MainActivity>): String? {
        var route: String? = null
        scenario.onActivity { route = it.navController.currentDestination?.route }
        return route
    }

    @Test
    fun bottomBarItemsReachTheirRoutes() = signedIn { scenario ->
        assertEquals("home", route(scenario))
        for ((label, expected) in listOf("Account" to "account", "Promotions" to "promotions?category={category}", "Home" to "home")) {
            scenario.onActivity { Screen.tap(it, label) }
            AppLauncher.settle(1)
            assertEquals(label, expected, route(scenario))
        }
    }

    @Test
    fun quickNavTradingShowsItsPlaceholder() = signedIn { scenario ->
        // The NavHost's trading route shows the page header and its "Trading" text (the
        // quick-nav chip of that name opens a product sheet instead).
        scenario.onActivity { it.navController.navigate("trading") }
        val text = shows(scenario, "Total Balance")
        assertEquals("trading", route(scenario))
        assertTrue(text, text.contains("Deposit") && text.lines().any { it.trim() == "Trading" })
    }

    @Test
    fun accountShowsTheServerPopupAndReportsItsAction() = signedIn { scenario ->
        scenario.onActivity { Screen.tap(it, "Account") }
        val text = shows(scenario, "Go to My VIP")
        assertTrue(text, text.contains("Go to My VIP"))
        val state = JsonParser.parseString(URL(backend.baseUrl() + "/__stub/players/demo").readText()).asJsonObject
        val popup = state.getAsJsonObject("state").getAsJsonArray("messages").map { it.asJsonObject }.first { it["Id"].asInt == 3005 }
        assertEquals(1, popup.getAsJsonArray("Actions")[0].asJsonObject["State"].asInt)
    }

    /** The widget's image or its close icon: the nodes that take a tap, show no text and are [dp] wide. */
    private fun unlabelled(activity: MainActivity, dp: Int): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> =
            if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        val px = dp * activity.resources.displayMetrics.density
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }.filter {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.config.getOrNull(SemanticsProperties.Text) == null && kotlin.math.abs(it.size.width - px) <= 1
        }
    }

    @Test
    fun promoWidgetIsDismissedAndItsTapOpensItsPromotion() = signedIn { scenario ->
        // The served widget (redirection type promotion_id, promotion 201) is drawn on home; its
        // close icon hides it.
        var widgets = emptyList<SemanticsNode>()
        repeat(10) { if (widgets.isEmpty()) { AppLauncher.settle(1); scenario.onActivity { widgets = unlabelled(it, 72) } } }
        assertEquals(1, widgets.size)
        scenario.onActivity { unlabelled(it, 10).single().config[SemanticsActions.OnClick].action?.invoke() }
        AppLauncher.settle(1)
        scenario.onActivity { assertEquals(emptyList<SemanticsNode>(), unlabelled(it, 72)) }

        // The promotions page stores the player's promotions, which the widget's promotion is read
        // from; the widget's tap then opens that promotion's details.
        scenario.onActivity { Screen.tap(it, "Promotions") }
        shows(scenario, "DAILY REBATE")
        scenario.onActivity {
            val widget = (it.viewModel.getWidgetLiveData().value as app.analytics2.UiState.Success).data
            AppWidgetClickAction(widget.redirectionType!!, it.navController, widget, it, it.viewModel, {}, {})()
        }
        AppLauncher.settle(1)
        assertEquals("promotiondetails/{promotion}/{categories}", route(scenario))
        scenario.onActivity { assertTrue(it.navController.currentBackStackEntry?.arguments?.getString("promotion").orEmpty().contains("WELCOME_100")) }
        // The details page decodes the promotion's categories and shows them with its opt-in.
        val details = shows(scenario, "新人")
        assertTrue(details, details.contains("Opt In") && details.contains("新人"))
    }

    @Test
    fun homeLiveCasinoTileShowsItsTableAndLaunchesIt() = signedIn { scenario ->
        // The maintenance list names other products, so the tile shows its own table.
        val home = shows(scenario, "home_LiveCasino_百家乐 A_0")
        assertTrue(home, home.contains("百家乐 A | home_LiveCasino_百家乐 A_0"))
        scenario.onActivity { Screen.tap(it, "百家乐 A") }
        shows(scenario, "开始游戏")
        scenario.onActivity { Screen.tap(it, "开始游戏") }
        AppLauncher.settle(3)
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started?.component?.className)
        assertTrue(started.getStringExtra("url").orEmpty().endsWith("/stub/lobby/livedealer"))
    }

    private fun serve(cms: String) = (URL(backend.baseUrl() + "/__stub/cms").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(cms.toByteArray()) }
        assertEquals(200, responseCode)
    }

    /**
     * The stand-in serves the widget with each kind of redirection in turn, and a tap on it follows
     * that kind: a product sheet for the widget's own type (e-sports: the sports one), the game
     * sheet, a web page under the base URL, the promotions route.
     */
    @Test
    fun promoWidgetTapFollowsEachKindOfRedirection() = signedIn { scenario ->
        // The product sheets of poker and sports are told apart by their display names.
        val product = JsonParser.parseString(URL(backend.baseUrl() + "/api/native/v1/cmscontent/zh-CN/examplebrand-app-china/any/product/welcome").readText()).asJsonObject
        val poker = product.deepCopy().apply { addProperty("display_name", "扑克平台") }
        serve("""{"poker/product/welcome": $poker, "sports/product/welcome": ${product.apply { addProperty("display_name", "体育平台") }}}""")
        fun tapWidget(type: String, fields: String = "") {
            serve("""{"splash-page/widget": {"icon_url": "/~/static/w.png", "name": "welcome", "redirection_type": "$type"$fields}}""")
            scenario.onActivity { it.updateChatWidget() }
            var widgets = emptyList<SemanticsNode>()
            repeat(10) { if (widgets.isEmpty()) { AppLauncher.settle(1); scenario.onActivity {
                if ((it.viewModel.getWidgetLiveData().value as? UiState.Success)?.data?.redirectionType == type) widgets = unlabelled(it, 72) } } }
            scenario.onActivity { widgets.single().config[SemanticsActions.OnClick].action?.invoke() }
        }
        for ((type, sheet) in listOf("poker" to "扑克平台", "esports" to "体育平台")) {
            tapWidget(type)
            assertTrue(type, shows(scenario, sheet).contains(sheet))
        }
        tapWidget("casino", """, "casino_game_id": "slot-lotus"""")
        assertTrue(shows(scenario, "Lotus Garden").contains("Lotus Garden"))

        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (app.nextStartedActivity != null) Unit
        tapWidget("external_web", """, "external_web_url": "/stub/help"""")
        AppLauncher.settle(1)
        assertEquals(backend.baseUrl() + "/stub/help", app.nextStartedActivity?.dataString)

        tapWidget("promotion")
        AppLauncher.settle(1)
        assertEquals("promotions?category={category}", route(scenario))
    }

    /**
     * A push's Airship deep link, handed to the FCM service, opens its target in the running
     * MainActivity as the widget's tap does: a page by its name, a casino game's sheet; an unknown
     * page changes nothing.
     */
    @Test
    fun pushDeepLinkOpensItsTarget() = signedIn { scenario ->
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.vellaria.cn.app.androidx-startup")
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        fun push(link: String) {
            scenario.onActivity { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("com.urbanairship.actions", link).build()) }
            val opened = app.nextStartedActivity
            assertEquals(MainActivity::class.java.name, opened.component?.className)
            scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, opened) }
            AppLauncher.settle(2)
        }
        push("m88://promotions")
        assertEquals("promotions?category={category}", route(scenario))
        push("m88://nosuchpage")
        assertEquals("promotions?category={category}", route(scenario))
        push("m88://casino?gameId=slot-lotus")
        assertTrue(shows(scenario, "Lotus Garden").contains("Lotus Garden"))
    }
}
