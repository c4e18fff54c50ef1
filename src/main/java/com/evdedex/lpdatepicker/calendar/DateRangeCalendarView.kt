package com.evdedex.lpdatepicker.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes.DateSelectionMode
import java.text.DateFormatSymbols
import java.util.Calendar
import listeners.CalendarListener
import listeners.PageChangeListener

/**
 * The date picker's month grid: a row of weekday names and six weeks of day cells. A horizontal
 * swipe pages to the next or previous month within the visible range; tapping a selectable day
 * picks it as in [DateSelectionMode].
 */
class DateRangeCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var startDate: Calendar? = null
        private set
    var endDate: Calendar? = null
        private set

    private var selectMode = DateSelectionMode.FREE_RANGE
    private var month: Calendar = firstOfMonth(Calendar.getInstance())
    private var visibleStart: Calendar? = null
    private var visibleEnd: Calendar? = null
    private var selectableStart: Calendar? = null
    private var selectableEnd: Calendar? = null
    private var calendarListener: CalendarListener? = null
    private var pageChangeListener: PageChangeListener? = null
    private val cells = ArrayList<TextView>()

    private val swipe = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (Math.abs(velocityX) <= Math.abs(velocityY)) return false
            return pageBy(if (velocityX < 0) 1 else -1)
        }
    })

    init {
        orientation = VERTICAL
        val names = DateFormatSymbols(context.resources.configuration.locales[0]).shortWeekdays
        addView(row { i -> cell().apply { text = names[Calendar.SUNDAY + i] } })
        repeat(6) { addView(row { cell().also { cells.add(it) } }) }
        render()
    }

    fun setCurrentMonth(calendar: Calendar) {
        month = firstOfMonth(calendar)
        render()
    }

    fun setVisibleMonthRange(start: Calendar, end: Calendar) {
        visibleStart = firstOfMonth(start)
        visibleEnd = firstOfMonth(end)
    }

    fun setSelectableDateRange(start: Calendar, end: Calendar) {
        selectableStart = dayOf(start)
        selectableEnd = dayOf(end)
        render()
    }

    fun setSelectMode(mode: DateSelectionMode) {
        selectMode = mode
        startDate = null
        endDate = null
        render()
    }

    fun setCalendarListener(listener: CalendarListener) {
        calendarListener = listener
    }

    fun setOnPageChangeListener(listener: PageChangeListener) {
        pageChangeListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        swipe.onTouchEvent(ev)
        return false
    }

    override fun onTouchEvent(event: MotionEvent) = swipe.onTouchEvent(event)

    private fun pageBy(months: Int): Boolean {
        val next = (month.clone() as Calendar).apply { add(Calendar.MONTH, months) }
        if (visibleStart?.let { next.before(it) } == true || visibleEnd?.let { next.after(it) } == true) return false
        month = next
        render()
        pageChangeListener?.onPageChanged(month.clone() as Calendar)
        return true
    }

    private fun onDayClicked(day: Calendar) {
        val start = startDate
        calendarListener?.onDateSelected(day)
        if (selectMode == DateSelectionMode.SINGLE) {
            startDate = day
            endDate = day
        } else if (start == null || endDate != null || day.before(start)) {
            startDate = day
            endDate = null
        } else {
            endDate = day
        }
        render()
        val from = startDate
        val to = endDate
        if (from != null && to != null) calendarListener?.onRangeSelected(from, to)
    }

    private fun render() {
        val day = (month.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK))
        }
        for (cell in cells) {
            val date = day.clone() as Calendar
            val inMonth = date.get(Calendar.MONTH) == month.get(Calendar.MONTH)
            val selectable = inMonth && selectableStart?.let { date.before(it) } != true &&
                selectableEnd?.let { date.after(it) } != true
            cell.text = if (inMonth) date.get(Calendar.DAY_OF_MONTH).toString() else ""
            cell.isEnabled = selectable
            cell.alpha = if (selectable) 1f else 0.3f
            cell.setBackgroundColor(if (inMonth && isSelected(date)) SELECTED else Color.TRANSPARENT)
            cell.setOnClickListener(if (selectable) OnClickListener { onDayClicked(date) } else null)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun isSelected(date: Calendar): Boolean {
        val start = startDate ?: return false
        val end = endDate ?: start
        return !date.before(start) && !date.after(end)
    }

    private fun row(cellAt: (Int) -> TextView) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        for (i in 0 until 7) addView(cellAt(i), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun cell() = TextView(context).apply {
        gravity = Gravity.CENTER
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
    }

    private companion object {
        val SELECTED = Color.parseColor("#FFB3D4FC")

        fun dayOf(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun firstOfMonth(calendar: Calendar): Calendar = dayOf(calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
    }
}
