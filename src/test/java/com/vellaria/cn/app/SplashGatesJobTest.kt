package com.vellaria.cn.app

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import launcher.AppLauncher
import launcher.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendStub

/**
 * What the splash does with the served mobile-resource config, in MainActivity: maintenance
 * leaves for the maintenance page; a newer version opens the update sheet.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SplashGatesJobTest {
    private val backend = BackendStub()

    // The update sheet keeps the splash and its endless spinner on screen; unpaused, Robolectric runs
    // each frame at once and the main looper never idles. Paused after the first layout (which
    // attaches the window), frames follow settle's clock.
    private val pauseFramesAfterFirstLayout = ActivityLifecycleCallback { activity, stage ->
        if (stage == Stage.RESUMED) activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener { ShadowChoreographer.setPaused(true) }
    }

    @Before
    fun setUp() {
        System.setProperty("app.config.host", "http://127.0.0.1:${backend.start(0)}")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("app.config.host")
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(pauseFramesAfterFirstLayout)
        ShadowChoreographer.setPaused(false)
    }

    private fun serve(config: String) = (URL(backend.baseUrl() + "/__stub/mobile-resource").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(config.toByteArray()) }
        assertEquals(200, responseCode)
    }

    @Test
    fun maintenanceLeavesForTheMaintenancePage() {
        serve("""{"is_maintenance_cn": true}""")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(3)
            var route: String? = null
            var text = ""
            scenario.onActivity { route = it.navController.currentDestination?.route; text = Screen.text(it) }
            assertEquals("maintenance", route)
            assertTrue(text, text.contains("Under Maintenance"))
        }
    }

    @Test
    fun newerVersionOpensTheUpdateSheetWhichDownloadsAndInstalls() {
        serve("""{"current_version_cn": "1.6.527", "description_cn": "新版本说明"}""")
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(pauseFramesAfterFirstLayout)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(8)
            scenario.onActivity {
                assertTrue(Screen.text(it), Screen.text(it).contains("新版本说明"))
                Screen.tap(it, "Download Update")
            }
            AppLauncher.settle(3)
            val app = ApplicationProvider.getApplicationContext<Application>()
            val install = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("content://com.vellaria.cn.app.fileProvider/update/update.apk", install.data.toString())
            assertTrue(File(app.getExternalFilesDir(null), "update.apk").readText().contains("no real update"))
        }
    }
}
