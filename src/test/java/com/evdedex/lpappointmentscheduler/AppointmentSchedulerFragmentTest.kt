package com.evdedex.lpappointmentscheduler

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.vellaria.cn.app.R
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scheduling.AppointmentInfoCallback
import scheduling.AppointmentManager

/**
 * The scheduler shows the weeks and the first day's slots, and hands the confirmed slot to its host;
 * its info comes back whole from a parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentSchedulerFragmentTest {

    private val confirmed = ArrayList<AppointmentSlot>()
    private var released = false

    private val host = object : AppointmentInfoCallback {
        override fun loadAvatar(imageView: ImageView, logoUrl: String?) {}

        override fun onAppointmentConfirmed(appointment: AppointmentSlot) {
            confirmed.add(appointment)
        }

        override fun release() {
            released = true
        }
    }

    @Test
    fun firstDaySlotsAreShownAndTheChosenSlotIsConfirmed() {
        val tomorrow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
        }
        val seconds = tomorrow.timeInMillis / 1000
        val slots = JSONArray()
            .put(JSONObject().put("id", "a").put("start", seconds).put("end", seconds + 1800).put("title", "Call"))
            .put(JSONObject().put("id", "b").put("start", seconds + 3600).put("title", "Visit"))
            .put(JSONObject().put("id", "c").put("start", seconds + 3 * 86400).put("title", "Later"))
        // The slot day opens its week, so it is on the pager's first page.
        val firstDay = if (tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) "sun" else "mon"
        val data = JSONObject().put("title", "Book a call").put("firstDayOfTheWeek", firstDay).put("slots", slots)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = AppointmentManager.instance.loadInfo(activity, data, host)!!
        val fragment = AppointmentSchedulerFragment().apply {
            arguments = Bundle().apply { putParcelable("LPAppointmentInitInfo", info) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        assertEquals("Book a call", root.requireViewById<TextView>(R.id.header_title).text.toString())
        assertTrue(root.requireViewById<ViewPager>(R.id.weekDaysViewPager).adapter!!.count >= 1)
        val list = root.requireViewById<RecyclerView>(R.id.appointment_list)
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(root.requireViewById<TextView>(R.id.button_confirm).isEnabled)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(root.requireViewById<TextView>(R.id.button_confirm).isEnabled)

        root.requireViewById<TextView>(R.id.button_confirm).performClick()
        assertEquals(listOf("b"), confirmed.map { it.slotId })
        assertTrue(released)
    }

    @Test
    fun theInfoRestoredFromAParcelKeepsItsWeeksAndSlots() {
        val seconds = System.currentTimeMillis() / 1000 + 86400
        val slots = JSONArray().put(JSONObject().put("id", "a").put("start", seconds).put("title", "Call"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = AppointmentManager.instance.loadInfo(activity, JSONObject().put("title", "Book a call").put("slots", slots), host)!!

        // As the fragment's arguments are when its activity is recreated.
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = LPAppointmentInfo.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(info.weeks.size, restored.weeks.size)
        assertEquals(info.slotsByDate.mapValues { (_, day) -> day.map { it.slotId } }, restored.slotsByDate.mapValues { (_, day) -> day.map { it.slotId } })
    }
}
