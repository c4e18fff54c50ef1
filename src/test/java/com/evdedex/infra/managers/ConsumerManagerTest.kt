package com.evdedex.infra.managers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.failure.AuthFailure
import app.consumer.Consumer
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.model.types.AuthFailureReason
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listener.api.StateListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.messaging.MessagingStub

/** Consumer auth: a consumer signs in at the messaging cloud stand-in and is kept for the brand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumerManagerTest {

    private val stub = MessagingStub()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        stub.start(0)
    }

    @After
    fun stop() {
        stub.stop()
    }

    private class Result : StateListener {
        val done = CountDownLatch(1)
        var consumer: Consumer? = null
        var failure: AuthFailure? = null

        override fun onUpdate(consumer: Consumer) {
            this.consumer = consumer
            done.countDown()
        }

        override fun onFailure(failure: AuthFailure) {
            this.failure = failure
            done.countDown()
        }

        override fun onChange(old: Consumer, newT: Consumer) {
            consumer = newT
            done.countDown()
        }
    }

    private fun signIn(manager: ConsumerManager, params: LPAuthenticationParams): Result {
        val result = Result()
        manager.startAuthentication(params, stub.baseUrl(), "app", emptyList(), null, result)
        assertTrue(result.done.await(10, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun signedInConsumerIsKeptForTheBrand() {
        val manager = ConsumerManager(context, "brand1")
        val result = signIn(manager, LPAuthenticationParams().setUserId("player7").setAuthToken("code"))

        val consumer = result.consumer!!
        assertTrue(manager.isAuthenticated())
        assertEquals("player7", consumer.originalConsumerId)
        assertTrue(consumer.consumerId!!.isNotEmpty())
        assertEquals(consumer.consumerId, ConsumerManager(context, "brand1").getConsumer()?.consumerId)
    }

    @Test
    fun authWithoutTokenFails() {
        val manager = ConsumerManager(context, "brand2")
        val result = signIn(manager, LPAuthenticationParams(LPAuthenticationType.AUTH))

        assertEquals(AuthFailureReason.AUTH_INVALID, result.failure?.failureReason)
        assertFalse(manager.isAuthenticated())
        assertFalse(manager.hasConsumer())
    }
}
