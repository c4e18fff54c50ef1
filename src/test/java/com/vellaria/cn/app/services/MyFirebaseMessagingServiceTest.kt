package com.vellaria.cn.app.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import listener.AirshipChannelListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J03: the FCM service hands new tokens and messages on to the push SDK's listeners. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {

    @After
    fun land() = UAirship.land()

    @Test
    fun tokenAndMessageReachThePushListener() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val listener = AirshipChannelListener()
        val received = mutableListOf<Map<String, String>>()
        val options = AirshipConfigOptions.newBuilder().W("key").X("secret").Q()
        UAirship.takeOff(app, options) {
            it.C().A(listener)
            it.C().z { message, _ -> received += message.data }
        }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onNewToken("fcm-token-1")
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("alert", "Hello").build())

        assertEquals("fcm-token-1", listener.pushToken)
        assertEquals("fcm-token-1", UAirship.P().C().pushToken)
        assertTrue(received.single()["alert"] == "Hello")
    }
}
