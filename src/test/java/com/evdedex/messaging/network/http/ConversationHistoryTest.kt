package com.evdedex.messaging.network.http

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.failure.AuthFailure
import app.callback.LoadCallback
import app.consumer.Consumer
import chat.ChatSdkHolder
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import conversation.response.ConversationResponseModel
import initialization.SdkCallback
import java.io.File
import java.security.KeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listener.api.StateListener
import listener.api.UserInfo
import messaging.ChatSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.InfraConfig
import stubs.messaging.MessagingStub

/** History: the signed-in consumer's closed conversations are read, newest first, from the history service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationHistoryTest {

    private val stub = MessagingStub()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        stub.start(0)
        // The device trusts the stand-in's certificate.
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("messaging", stub.certificate()) }
        val file = File.createTempFile("trust", ".p12").apply { outputStream().use { trust.store(it, "trust".toCharArray()) } }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "trust")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    @After
    fun stop() {
        stub.stop()
        listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach { System.clearProperty(it) }
    }

    private fun signIn(): Consumer {
        Infra.instance.init(context, InfraConfig("brand9", "5.1.0"), object : SdkCallback() {
            override fun getUserInfo(): UserInfo? = null

            override fun start() {}
        })
        val done = CountDownLatch(1)
        Infra.instance.getConsumerManager().startAuthentication(
            LPAuthenticationParams().setUserId("player7").setAuthToken("code"), stub.baseUrl(), "app", emptyList(), null,
            object : StateListener {
                override fun onUpdate(consumer: Consumer) = done.countDown()

                override fun onFailure(failure: AuthFailure) = done.countDown()

                override fun onChange(old: Consumer, newT: Consumer) = done.countDown()
            },
        )
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return Infra.instance.getConsumerManager().getConsumer()!!
    }

    @Test
    fun closedConversationsOfTheConsumerAreRead() {
        val consumer = signIn()
        val now = System.currentTimeMillis()
        stub.addClosedConversation("brand9", consumer.consumerId, "agent-7", "conv-old", now - 2 * 86_400_000L)
        stub.addClosedConversation("brand9", "someone-else", "agent-7", "conv-other", now - 3_600_000L)
        stub.addClosedConversation("brand9", consumer.consumerId, "agent-7", "conv-new", now - 3_600_000L)
        stub.addClosedConversation("brand9", consumer.consumerId, "agent-7", "conv-ancient", now - 30 * 86_400_000L)
        val sdk = ChatSdkHolder.getInstance().chatSdk
        sdk.authenticationManager.setAuthConfig("brand9", ChatSdk.AuthConfig("app", null, mapOf("msgHist" to stub.historyDomain())))

        val done = CountDownLatch(1)
        var read: List<ConversationResponseModel>? = null
        IncaGetConversationsListRequest(sdk, "brand9", now - 7 * 86_400_000L, now, 0,
            object : LoadCallback<ArrayList<ConversationResponseModel>, Exception> {
                override fun onSuccess(result: ArrayList<ConversationResponseModel>) {
                    read = result
                    done.countDown()
                }

                override fun onError(error: Exception) = done.countDown()
            }).execute()

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(listOf("conv-new", "conv-old"), read!!.map { it.conversationId })
        assertEquals(listOf("agent-7"), read!!.first().participants.agentIds.toList())
    }
}
