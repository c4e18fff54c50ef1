/*
 * Builds the scheduler's calendar model from a JSON list of slots. The public constructor drops
 * slots that start before now, groups the rest into per-date lists keyed by a localized date
 * string, and sorts each list by start time. It also tracks the earliest and latest start, and
 * from that range derives the visible weeks. A slot picked through selectSlot is passed to every
 * registered AppointmentSubscriber. Parceling keeps only the title, first day of week, weeks and
 * slot map, so context and callback stay uninitialized after unparceling.
 */
package com.evdedex.lpappointmentscheduler.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import org.json.JSONObject
import scheduling.AppointmentInfoCallback
import scheduler.AppointmentSubscriber
import app.messaging.ui.StringRes
import logging.AppLogger
import utils.DateFormatter

/**
 * Contains a list of visible weeks, the currently selected appointment and a time range of available slots.
 */
class LPAppointmentInfo : Parcelable {
    private val logTag = "LPAppointmentInfo"

    private val titleKey : String = "title"
    private val firstDayKey : String = "firstDayOfTheWeek"
    private val slotsKey : String = "slots"

    private val typeKey : String = "type"
    private val idKey : String = "id"
    private val startKey : String = "start"
    private val endKey : String = "end"
    private val descriptionKey : String = "description"
    private val imageUrlKey : String = "imageUrl"

    /**
     * Set to the wall-clock time only by the JSON constructor. It stays -1 on an unparceled
     * instance, so setTimeRange then never clamps.
     */
    private var currentTime: Long = -1L
    /**
     * Both calendars are first assigned in setTimeRange, which must run before setVisibleWeeks
     * reads them.
     */
    private lateinit var calendarStartTime: Calendar
    private lateinit var calendarEndTime: Calendar
    private val subscriptions : MutableSet<AppointmentSubscriber> = HashSet()
    var selectedSlot: AppointmentSlot? = null
    /**
     * -1 means no slot has been seen yet. updateTimeBounds replaces it with the first kept start
     * time.
     */
    var earliestStart = -1L
    var latestStart = -1L

    var weekStartTitle = ""
    var firstDayOfWeek : String = "mon"

    // Holds information about the appointment slots and the related date as key.
    // The entries in the List are sorted in ASC order by slot start time
    var slotsByDate : MutableMap<String, MutableList<AppointmentSlot>> = mutableMapOf()

    // Contains the week list for the time range that contains appointment slots
    var weeks : ArrayList<Week> = arrayListOf()

    /**
     * Both flags start true and are cleared by the first kept slot that has text or an image. They
     * are not parceled, so they read true after unparceling.
     */
    var noImages = true
    var noText = true

    lateinit var context: Context

    lateinit var appointmentSchedulerOperations: AppointmentInfoCallback

    /**
     * Reads in the same order as writeToParcel. Context, callback, selected slot, subscriptions
     * and time bounds are not restored.
     */
    private constructor(parcel: Parcel) {
        weekStartTitle = parcel.readString() ?: ""
        firstDayOfWeek = parcel.readString() ?: ""
        parcel.readList(weeks, Week::class.java.classLoader)
        slotsByDate = parcel.readSlotMap()
    }

    /**
     * Expects a count followed by that many key and slot-list pairs. A null key becomes the string
     * "null" through toString.
     */
    private fun Parcel.readSlotMap(): MutableMap<String, MutableList<AppointmentSlot>> {
        val size = this.readInt()

        val map = mutableMapOf<String, MutableList<AppointmentSlot>>()

        repeat(size) {
            val key = this.readString().toString()

            val list = mutableListOf<AppointmentSlot>()
            this.readList(list, AppointmentSlot::class.java.classLoader)

            map.put(key, list)
        }

        return map
    }


    /**
     * Creates appointment info object according to the received list of available appointment times.
     * @param context Context
     * @param appointmentListJSON Appointment slots list.
     * @param appointmentSchedulerOperations Appointment scheduler operations.
     */
    constructor(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentInfoCallback) {
        // Any failure, including a missing "slots" array or a slot without "start", is logged and
        // rethrown as IllegalArgumentException.
        try {
            this.context = context
            this.appointmentSchedulerOperations = appointmentSchedulerOperations

            currentTime = System.currentTimeMillis()
            var startTime: Long
            var endTime: Long
            var type: String
            var id: String
            var title: String
            var description: String
            var imageUrl: String

            val allSlotsArray = appointmentListJSON.getJSONArray(slotsKey)
            AppLogger.info(logTag, "Total appointment slots received: " + allSlotsArray.length())

            for (i in 0 until allSlotsArray.length()) {
                val slotInfo = allSlotsArray.getJSONObject(i)

                type = if (slotInfo.has(typeKey)) slotInfo.getString(typeKey) else ""
                id = if (slotInfo.has(idKey)) slotInfo.getString(idKey) else ""

                if (!slotInfo.has(startKey)) {
                    throw IllegalArgumentException("Missing start time of an appointment. Id: $id")
                }

                // In milliseconds
                startTime = slotInfo.getLong(startKey) * 1000L

                // Skip slots that start before the current time
                if (startTime < currentTime) {
                    AppLogger.warning(
                        logTag,
                        "Found appointment start time in the past. Do not add it in the list. Id: $id"
                    )
                    continue
                }

                // A missing end is stored as 0 rather than derived from the start.
                endTime = if (slotInfo.has(endKey)) slotInfo.getLong(endKey) * 1000L else 0L

                title = if (slotInfo.has(titleKey)) slotInfo.getString(titleKey) else ""
                description = if (slotInfo.has(descriptionKey)) slotInfo.getString(descriptionKey) else ""
                imageUrl = if (slotInfo.has(imageUrlKey)) slotInfo.getString(imageUrlKey) else ""

                // noText becomes false once any kept slot has a non-empty title or description.
                if (noText && title.isNotEmpty() || description.isNotEmpty()) {
                    noText = false
                }

                if (noImages && imageUrl.isNotEmpty()) {
                    noImages = false
                }

                // Slots whose starts format to the same date string share one list, so the key's
                // granularity comes from the localized format resource.
                val day = DateFormatter.toCalendar(startTime)
                val dateFormat = context.resources.getString(StringRes.lp_appointment_available_date_format)
                val calendarDateKey = DateFormatter.formatDate(day, dateFormat, context)

                if (slotsByDate[calendarDateKey] == null) {
                    val slotList: MutableList<AppointmentSlot> = ArrayList()
                    slotsByDate[calendarDateKey] = slotList
                }

                slotsByDate[calendarDateKey]?.add(
                    AppointmentSlot(
                        type,
                        id,
                        startTime,
                        endTime,
                        title,
                        description,
                        imageUrl
                    )
                )

                // Update time range for the available appointment slots, the selected start date is based on the earliest appointment that is available
                updateTimeBounds(startTime)
            }

            // Sorts each date's list ascending by start time. Lists with a single entry are left
            // as they are.
            if (slotsByDate.isNotEmpty()) {
                for (entry in slotsByDate) {
                    val slotList = entry.value
                    if (slotList.isNotEmpty() && slotList.size > 1) {
                        slotList.sortWith(SlotTimeComparator())
                    }
                }
            }

            if (appointmentListJSON.has(titleKey)) {
                weekStartTitle = appointmentListJSON.getString(titleKey)
            }

            if (appointmentListJSON.has(firstDayKey)) {
                firstDayOfWeek = appointmentListJSON.getString(firstDayKey)
            }

            // Any value other than "sun", including the default "mon" when the key is absent,
            // selects 1.
            if (firstDayOfWeek == "sun") {
                DateFormatter.setFirstDayOfWeek(0)
            } else {
                DateFormatter.setFirstDayOfWeek(1)
            }
            AppLogger.info(logTag, "First day of week is $firstDayOfWeek")

            // Must come before setVisibleWeeks, which reads the calendars set here. If every slot
            // was skipped, earliestStart is -1, so the start clamps to now and the end is built
            // from -1.
            setTimeRange(earliestStart, latestStart)
            setVisibleWeeks(context, calendarStartTime, calendarEndTime)
        } catch (e: Exception) {
            AppLogger.error(logTag, "LPAppointmentInfo(): Failed to parse appointment data. $e")
            throw IllegalArgumentException(e)
        }
    }

    /** The host's operations, or null when this info was read back from a parcel. */
    fun callback(): AppointmentInfoCallback? =
        if (::appointmentSchedulerOperations.isInitialized) appointmentSchedulerOperations else null

    fun clearSelectedSlot() {
        selectedSlot = null
    }

    /**
     * For starts 500, 200 and 800, earliestStart ends at 200 and latestStart at 800. Because
     * latestStart begins at -1, any non-negative first time replaces it.
     */
    private fun updateTimeBounds(time: Long) {
        if (earliestStart == -1L) {
            earliestStart = time
        } else if (time < earliestStart) {
            earliestStart = time
        }

        if (time > latestStart) {
            latestStart = time
        }
    }

    override fun describeContents(): Int {
        return 0
    }

/**
 * Selected appointment, notify all subscribers.
 * @param slot Selected appointment slot.
 */
    fun selectSlot(slot: AppointmentSlot) {
        AppLogger.debug(logTag, "notifyAppointmentSelected: $slot")

        selectedSlot = slot
        for (sub in subscriptions)
            sub.onSlotSelected(slot)
    }

    /**
     * Set calendar start & end dates time range.
     * @param displayStartDate Calendar start date
     * @param displayEndDate Calendar end date
     */
    fun setTimeRange(displayStartDate: Long, displayEndDate: Long) {
        calendarStartTime =
            DateFormatter.toCalendar(if (displayStartDate > currentTime) displayStartDate else currentTime)
        calendarEndTime = DateFormatter.toCalendar(displayEndDate)
    }

    /**
     * Add visible weeks for the calendar
     * @param displayStartDate Calendar start date
     * @param displayEndDate Calendar end time
     */
    private fun setVisibleWeeks(context: Context, displayStartDate: Calendar?, displayEndDate:
    Calendar?) {
        AppLogger.debug(logTag, "setVisibleWeeks: Calculating weeks to show")
        weeks = DateFormatter.buildWeeks(
                context,
                displayStartDate,
                displayEndDate,
                firstDayOfWeek,
                slotsByDate
        )
        AppLogger.debug(logTag, "setVisibleWeeks: Total visible weeks to display: " + weeks.size)
    }

    /**
     * Add subscription to appointment selection event changes.
     * @param subscription [AppointmentSubscriber]
     */
    fun addSubscription(subscription : AppointmentSubscriber) {
        synchronized (this) {
            subscriptions.add(subscription)
        }
    }

    /**
     * Remove subscription
     * @param subscription [AppointmentSubscriber]
     */
    fun removeSubscription(subscription : AppointmentSubscriber) : Boolean {
        synchronized (this) {
            return subscriptions.remove(subscription)
        }
    }

    /**
     * The slot map is written as its size, then each date key followed by its list. This is the
     * layout readSlotMap expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(weekStartTitle)
        parcel?.writeString(firstDayOfWeek)
        parcel?.writeList(weeks)
        parcel?.writeInt(slotsByDate.size)
        slotsByDate.forEach { (date, slots) -> parcel?.writeString(date); parcel?.writeList(slots) }
    }

    companion object CREATOR : Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
