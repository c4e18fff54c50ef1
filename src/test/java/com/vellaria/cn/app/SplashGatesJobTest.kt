package com.vellaria.cn.app

import androidx.test.core.app.ActivityScenario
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
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

/**
 * What the splash does with the served mobile-resource config, in MainActivity: maintenance (J10)
 * leaves for the maintenance page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SplashGatesJobTest {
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
}
