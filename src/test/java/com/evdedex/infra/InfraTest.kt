package com.evdedex.infra

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.messaging.ui.ChatInitParams
import app.messaging.ui.MessagingUiManager
import chat.ChatSdkHolder
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import initialization.SdkCallback
import listener.api.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.ConfigManager
import setup.InfraConfig

/** Bootstrap: starting the library sets it up for the brand and then tells the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraTest {

    @Test
    fun initStartsTheLibraryForTheBrand() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        var started = false
        Infra.instance.init(context, InfraConfig("brand9", "5.1.0"), object : SdkCallback() {
            override fun getUserInfo(): UserInfo? = null

            override fun start() {
                started = true
            }
        })

        assertTrue(started)
        assertNotNull(Infra.instance.getConsumerManager())
        assertEquals("5.1.0", Infra.instance.getSdkVersion())
        assertEquals("5.1.0", ConfigManager.getInstance().getString("SDK_VERSION", "", ""))
        assertEquals(context, Infra.instance.getContext())
    }

    @Test
    fun messagingUiStartsTheLibraryForItsAccount() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val auth = LPAuthenticationParams(LPAuthenticationType.AUTH)
        val ui = MessagingUiManager.getInstance()
        ui.init(context, ChatInitParams(null, "brand4", auth))

        assertTrue(ui.isInitialized())
        assertEquals("brand4", ui.sdk.accountId)
        assertEquals(auth, ChatSdkHolder.getInstance().chatSdk.authenticationManager.getAuthConfig("brand4")?.authParams)
        assertEquals("5.9.0", Infra.instance.getSdkVersion())
    }
}
