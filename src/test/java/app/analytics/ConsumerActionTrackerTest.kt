package app.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.messaging.MessagingStub

/** J63: a consumer action is tracked and reaches Loggos (the messaging cloud stand-in) with its values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumerActionTrackerTest {

    private val stub = MessagingStub()

    @Before
    fun start() {
        stub.start(0)
        Infra.instance.setContext(ApplicationProvider.getApplicationContext<Application>())
        Infra.instance.getLoggos().initialize("brand9", stub.baseUrl(), emptyList())
    }

    @After
    fun stop() {
        stub.stop()
    }

    @Test
    fun requestConversationEventIsUploaded() {
        ConsumerActionTracker(Infra.instance.getDataStore())
            .trackRequestConversation(LPAuthenticationType.AUTH, "en", false, true, "tx1")

        val deadline = System.currentTimeMillis() + 10_000
        while (stub.loggosEntries().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val entry = stub.loggosEntries().single()
        assertEquals("REQUEST_CONVERSATION", entry["event"].asString)
        assertEquals("brand9", entry["brandId"].asString)
        val params = entry["params"].asJsonObject
        assertEquals("AUTH", params["auth_type"].asString)
        assertEquals("tx1", params["transaction_id"].asString)
        assertEquals("true", params["richContent"].asString)
    }
}
