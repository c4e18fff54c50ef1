package app.device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.vellaria.cn.app.MainActivity
import launcher.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

/**
 * Device fingerprint and fraud blackbox as MainActivity hands them to login: the
 * visitor id comes from the request that the SDK's collector builds on the device, so it follows
 * the device's application list.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class FingerprintJobTest {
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
    fun visitorIdFollowsTheCollectedApplications() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(1)
            var first: Pair<String, String>? = null
            var again: Pair<String, String>? = null
            var after: Pair<String, String>? = null
            scenario.onActivity { first = it.getRegisterFingerPrint(); again = it.getRegisterFingerPrint() }
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = "org.example.installed"
                applicationInfo = ApplicationInfo().apply { packageName = "org.example.installed" }
            })
            scenario.onActivity { after = it.getRegisterFingerPrint() }
            assertNotNull(first); assertNotNull(after)
            assertEquals(first!!.first, again!!.first)
            assertNotEquals(first!!.second, again!!.second)
            assertNotEquals(first!!.first, after!!.first)
        }
    }

    @Test
    fun fraudBlackboxIsHandedToLogin() {
        // The manifest's startup provider starts the fraud SDK, as on a device before any activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.vellaria.cn.app.androidx-startup")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AppLauncher.settle(1)
            var blackbox = ""
            scenario.onActivity { blackbox = it.getFraudBlackbox() }
            assertTrue(blackbox.isNotEmpty())
        }
    }
}
