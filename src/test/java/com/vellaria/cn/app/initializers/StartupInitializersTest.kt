package com.vellaria.cn.app.initializers

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.microsoft.appcenter.AppCenter
import com.urbanairship.UAirship
import fraudforce.FraudForceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J02 and J04: the manifest's InitializationProvider runs App Center, the fraud SDK and the Airship autopilot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupInitializersTest {

    @Test
    fun providerStartsTheSdksFromTheManifest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.vellaria.cn.app.androidx-startup")

        assertTrue(AppCenter.isConfigured())
        assertTrue(FraudForceManager.getInstance().getBlackbox(app).isNotEmpty())

        assertTrue(UAirship.I())
        val airship = UAirship.P()
        assertEquals("local-airship-key-release", airship.options.appKey)
        assertEquals("US", airship.options.site)
        assertTrue(airship.C().userNotificationsEnabled)
        assertTrue(airship.deepLink("m88://casino?type=slots&gameId=42"))
        assertTrue(!airship.deepLink("https://example.com/casino"))
    }
}
