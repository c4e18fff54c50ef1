package com.vellaria.cn.app.services

import android.app.Application
import androidx.startup.InitializationProvider
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The FCM service hands new tokens and messages on to the push SDK that took off at start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {

    @Test
    fun tokenAndMessageReachThePushListener() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.vellaria.cn.app.androidx-startup")
        val received = mutableListOf<Map<String, String>>()
        UAirship.P().C().z { message, _ -> received += message.data }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onNewToken("fcm-token-1")
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("alert", "Hello").build())

        assertEquals("fcm-token-1", UAirship.P().C().pushToken)
        assertTrue(received.single()["alert"] == "Hello")
    }
}
