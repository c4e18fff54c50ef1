package com.vellaria.cn.app.initializers

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AirshipTagTracker
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.PlayerFinances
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

/**
 * The manifest's InitializationProvider runs App Center, the fraud SDK and the Airship
 * autopilot; the push deep links and the player tags then reach Airship.
 */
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

        AirshipTagTracker.updateAirshipTags(
            AccountProfile(playerId = 1001, username = "demo", currency = "CNY", registrationDate = "2024-03-01T10:00:00"),
            Loyalty(vipLevel = "VIP"),
            PlayerFinances(netLoss = 12.5, totalSuccessfulDeposits = 3),
            null, "7",
        )
        val contact = airship.r()
        assertEquals("1001", contact.namedUserId)
        assertEquals(1001, contact.attributes["PlayerID"])
        assertEquals("VIP", contact.attributes["VIPLevel"])
        assertEquals(3, contact.attributes["DepositCount"])
        assertEquals(12.5, contact.attributes["NetLossAmount"])
        assertTrue(contact.attributes["RegistrationDate"] is java.util.Date)
        assertTrue("LastLoginDate" !in contact.attributes)
    }
}
