package com.vellaria.cn.app.ui.login

import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AppsFlyerTracker
import com.vellaria.cn.app.MainActivity
import java.nio.file.Files
import java.nio.file.Path
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub
import testing.ShadowAppsFlyer

/**
 * With the AppsFlyer toggle on in the feature flags, a log-in in MainActivity sends af_login
 * with the player's fields to the AppsFlyer SDK (AppsFlyerTracker, AppsFlyerEventListener).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(shadows = [ShadowAppsFlyer::class])
class LoginEventsTest {
    private val data: Path = Files.createTempDirectory("backend-data").also { dir ->
        Files.list(Path.of("stubs/backend/data")).forEach { Files.copy(it, dir.resolve(it.fileName)) }
        val cms = dir.resolve("cms.json")
        Files.writeString(cms, Files.readString(cms).replace("\"appsflyer_enable\": false", "\"appsflyer_enable\": true"))
    }
    private val backend = BackendStub(data)

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
        AppsFlyerTracker.trackingEnabled = null
    }

    @After
    fun tearDown() {
        app.injection.StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext()).clearSession()
        backend.stop()
        System.clearProperty("app.config.host")
        data.toFile().deleteRecursively()
    }

    @Test
    fun loginSendsItsEventToAppsFlyer() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(3)
            scenario.onActivity { Screen.type(it, "用户名", "demo"); Screen.type(it, "密码", "demo1234"); Screen.tap(it, "登录") }
            repeat(10) { if (ShadowAppsFlyer.events.none { it.first == "af_login" }) AppLauncher.settle(1) }
            val login = ShadowAppsFlyer.events.first { it.first == "af_login" }.second
            assertEquals("demo", login["af_customer_user_id"])
            assertEquals("CNY", login["af_currency"])
        }
    }
}
