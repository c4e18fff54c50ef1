package testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.failure.AuthFailure
import app.consumer.Consumer
import app.request.NewConversationRequest
import chat.ChatSdkHolder
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import events.EventBus
import initialization.SdkCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import listener.api.StateListener
import listener.api.UserInfo
import messaging.ChatSdk
import org.junit.Assert.assertTrue
import setup.InfraConfig
import stubs.messaging.MessagingStub

/** Starts the messaging library for brand9, signs the consumer [userId] in at [stub] and points the brand's socket there. */
fun signInConsumer(stub: MessagingStub, userId: String = "player7"): Consumer {
    Infra.instance.init(ApplicationProvider.getApplicationContext<Application>(), InfraConfig("brand9", "5.9.0"), object : SdkCallback() {
        override fun getUserInfo(): UserInfo? = null

        override fun start() {}
    })
    Infra.instance.getLoggos().initialize("brand9", stub.baseUrl(), emptyList())
    val params = LPAuthenticationParams().setUserId(userId).setAuthToken("code")
    val done = CountDownLatch(1)
    Infra.instance.getConsumerManager().startAuthentication(params, stub.baseUrl(), "app", emptyList(), null, object : StateListener {
        override fun onUpdate(consumer: Consumer) = done.countDown()

        override fun onFailure(failure: AuthFailure) = done.countDown()

        override fun onChange(old: Consumer, newT: Consumer) = done.countDown()
    })
    assertTrue(done.await(10, TimeUnit.SECONDS))
    val sdk = ChatSdkHolder.getInstance().chatSdk
    sdk.authenticationManager.setAuthConfig("brand9", ChatSdk.AuthConfig("app", params, mapOf("fileSharing" to stub.baseUrl(), "eventManager" to stub.baseUrl())))
    sdk.brands.setConnectionUrl("brand9", stub.socketUrl("brand9"))
    return Infra.instance.getConsumerManager().getConsumer()!!
}

/** Asks the server for a conversation of brand9, as the library's NewConversationRequest does, and returns it once open. */
fun openConversation(): String {
    val sdk = ChatSdkHolder.getInstance().chatSdk
    val request = NewConversationRequest(sdk, "req-open", "brand9", null, null)
    EventBus.getInstance().post(request)
    waitFor { sdk.conversations.getOpenConversation("brand9") == request.newConversationId }
    return sdk.conversations.getOpenConversation("brand9")!!
}
