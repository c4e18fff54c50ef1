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

/** Consumer actions tracked one after the other reach Loggos (the messaging cloud stand-in) once each, with their values. */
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
        val tracker = ConsumerActionTracker(Infra.instance.getDataStore())
        tracker.trackRequestConversation(LPAuthenticationType.AUTH, "en", false, true, "tx1")
        tracker.trackStartNewConversation(LPAuthenticationType.AUTH, "en", true, "conv-1", "tx1", null)

        val deadline = System.currentTimeMillis() + 10_000
        while (stub.loggosEntries().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(500)
        assertEquals(listOf("REQUEST_CONVERSATION", "START_NEW_CONVERSATION"), stub.loggosEntries().map { it["event"].asString }.sorted())
        val entry = stub.loggosEntries().first { it["event"].asString == "REQUEST_CONVERSATION" }
        assertEquals("brand9", entry["brandId"].asString)
        val params = entry["params"].asJsonObject
        assertEquals("AUTH", params["auth_type"].asString)
        assertEquals("tx1", params["transaction_id"].asString)
        assertEquals("true", params["richContent"].asString)
    }
}
