package appointment.scheduler

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.request.SendMessageRequest
import appointment.callbacks.AppointmentCallbacks
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.background.filesharing.FileSharingType
import events.EventBus
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.messaging.MessagingStub
import testing.openConversation
import testing.signInConsumer

/** The library's scheduler host opens the slots, sends the confirmed slot to the brand's open conversation, and shows the no-slots state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentSchedulerHandlerTest {

    private val selected = ArrayList<LPAppointmentInfo>()

    private val view = object : AppointmentCallbacks {
        override fun onAppointmentSelected(appointmentSlot: LPAppointmentInfo) {
            selected.add(appointmentSlot)
        }

        override fun onRetry() {}

        override fun onCalendarInit(calendarInitInfo: CalendarInitInfo) {}

        override fun onClose() {}

        override fun onFileShared(fileSharingType: FileSharingType?, fileUrl: String?, name: String?, startTime: Long, endTime: Long, description: String?) {}

        override fun onDismiss() {}

        override fun onRefresh() {}
    }

    @Test
    fun confirmedSlotIsSentWithItsMetadataAndNoSlotsShowsItsMessage() {
        val sent = ArrayList<SendMessageRequest>()
        EventBus.getInstance().subscribe(SendMessageRequest::class.java) { sent.add(it) }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val stub = MessagingStub().apply { start(0) }
        signInConsumer(stub)
        val conversationId = openConversation()
        val handler = AppointmentSchedulerHandler(context, "brand9", view)
        val start = System.currentTimeMillis() / 1000 + 86_400
        val slots = JSONArray().put(JSONObject().put("id", "slot-1").put("start", start).put("end", start + 1800).put("title", "Call"))

        handler.handleAppointmentData(JSONObject().put("title", "Book").put("slots", slots))
        val slot = selected.single().slotsByDate.values.single().single()
        handler.onAppointmentConfirmed(slot)

        val message = JSONObject(sent.single().getData()).getJSONObject("body")
        assertEquals(conversationId, message.getString("dialogId"))
        val metadata = JSONArray(message.getString("metadata")).getJSONObject(0)
        assertEquals("scheduleSlot", metadata.getString("type"))
        assertEquals("slot-1", metadata.getString("id"))
        assertEquals(start, metadata.getLong("start"))

        handler.handleAppointmentData(JSONObject().put("title", "Book").put("slots", JSONArray()))
        assertEquals("No appointments are available.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, selected.size)
        stub.stop()
    }
}
