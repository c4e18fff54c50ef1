/*
 * Shows a calendar screen with month and year spinners, configured from a CalendarInitInfo in the
 * launching Intent, and returns the chosen dates in seconds through the activity result. onCreate
 * inflates the binding and hands the info to bindInfo, which fills both spinners, limits the
 * calendar view to the start–end window and wires the listeners. The spinners, the calendar's page
 * changes and the shared currentDate keep each other in step: a spinner change moves the calendar,
 * and a page change reselects the spinners. The range listener records the selection in
 * startDateSeconds and endDateSeconds, and the confirm button reads them back.
 */
package com.evdedex.lpdatepicker

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityDatePickerBinding
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes
import listeners.CalendarListener
import listeners.PageChangeListener
import app.calendar.CalendarUtils
import java.util.Calendar

class DatePickerActivity : AppCompatActivity() {
    /**
     * Whole seconds of the last range reported by the calendar view, or null until one is
     * reported.
     */
    private var startDateSeconds: Long? = null
    private var endDateSeconds: Long? = null
    /**
     * Backing lists for the spinner adapters. They are changed in place and the adapters are then
     * notified, so these list instances must not be replaced.
     */
    private val years: MutableList<Int> = mutableListOf()
    private val months: MutableList<String> = mutableListOf()
    private var dateFormat: String = ""

    private lateinit var binding: ActivityDatePickerBinding
    /**
     * The month being shown. Every spinner and page listener reads and replaces it, and bindInfo
     * sets it before any listener is attached.
     */
    private lateinit var currentDate: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDatePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra, or one that cannot be read as CalendarInitInfo, ends the screen with
        // RESULT_CANCELED.
        if (!intent.hasExtra(CALENDAR_INIT_INFO)) {
            cancel()
        } else {
            bindInfo(
                intent.getParcelableExtra<CalendarInitInfo>(CALENDAR_INIT_INFO)
                    ?: run {
                        cancel()
                        // Leaves onCreate so that bindInfo never runs after the screen has been
                        // cancelled.
                        return
                    }
            )
        }
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onCancelClick() {
        cancel()
    }

    /**
     * Cancels unless the calendar view holds both a start and an end date. Otherwise the seconds
     * recorded by onRangeSelected are added to this activity's own launch intent, which is
     * returned as the result data.
     */
    private fun onConfirmClick(info: CalendarInitInfo) {
        binding.calendarView.apply {
            if (this.startDate == null || this.endDate == null) {
                setResult(RESULT_CANCELED)
            } else {
                intent.putExtra(RESULT_START_DATE_IN_SECONDS, startDateSeconds)
                intent.putExtra(RESULT_END_DATE_IN_SECONDS, endDateSeconds)
                setResult(RESULT_OK, intent)
            }
        }

        finish()
    }

    private fun bindInfo(info: CalendarInitInfo) {
        dateFormat = info.dateFormat

        binding.tvHeader.text = info.title

        val startCalendar = CalendarUtils.millisToCalendar(info.startMillis)
        val endCalendar = CalendarUtils.millisToCalendar(info.endMillis)
        // Copied so that spinner edits to currentDate leave startCalendar unchanged, since
        // startCalendar bounds the clamping in the year listener.
        currentDate = startCalendar.clone() as Calendar

        // months sp init
        val localeMonths = CalendarUtils.monthNames(this)

        // Month labels for currentDate's year within the window. The month listener maps a label
        // back through localeMonths.indexOf, so the labels must match those strings.
        months.addAll(
            CalendarUtils.monthsInRange(
                startCalendar, endCalendar, currentDate, this
            )
        )

        val monthAdapter: ArrayAdapter<String> =
            ArrayAdapter<String>(
                this,
                R.layout.lp_spinner_item,
                months,
            )

        binding.spMonth.adapter = monthAdapter

        binding.spMonth.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The label's position in localeMonths is used directly as the Calendar.MONTH
                    // value.
                    val monthNumber = localeMonths.indexOf(months[position])
                    val day = currentDate.get(Calendar.DAY_OF_MONTH)
                    // Example: on 31 January, selecting February first sets the day to 1 so the
                    // month change cannot roll over into March. The day then becomes min(31, 28 or
                    // 29).
                    currentDate.set(Calendar.DAY_OF_MONTH, 1)
                    currentDate.set(Calendar.MONTH, monthNumber)
                    currentDate.set(
                        Calendar.DAY_OF_MONTH,
                        minOf(day, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH))
                    )

                    binding.calendarView.setCurrentMonth(currentDate)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // end of months init

        // years sp int
        years.addAll(CalendarUtils.yearsInRange(startCalendar, endCalendar))

        val yearAdapter = ArrayAdapter<Int>(
            this,
            R.layout.lp_spinner_item,
            years
        )

        binding.spYear.adapter = yearAdapter

        binding.spYear.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // A new year can push currentDate outside the window, for example March 2020
                    // against a window starting in June 2020. It is then clamped to the nearer
                    // bound.
                    currentDate.set(Calendar.YEAR, years[position])

                    // Records which clamp happened: 0 for none, 1 for the start and 2 for the end.
                    // The month spinner entry is chosen from it below.
                    var changeStatus = 0
                    if (currentDate.before(startCalendar)) {
                        currentDate = startCalendar.clone() as Calendar
                        changeStatus = 1
                    } else if (currentDate.after(endCalendar)) {
                        currentDate = endCalendar.clone() as Calendar
                        changeStatus = 2
                    }

                    // The new year may offer a different set of months, so the list is rebuilt in
                    // place before any month is selected.
                    months.clear()
                    months.addAll(
                        CalendarUtils.monthsInRange(
                            startCalendar, endCalendar, currentDate, this@DatePickerActivity
                        )
                    )

                    binding.calendarView.setCurrentMonth(currentDate)

                    when (changeStatus) {
                        // After clamping to the start, the first listed month is the start month.
                        // After clamping to the end, the last one is.
                        1 -> binding.spMonth.setSelection(0)
                        2 -> binding.spMonth.setSelection(months.lastIndex)
                        else -> binding.spMonth.setSelection(
                            months.indexOf(
                                CalendarUtils.monthName(
                                    currentDate,
                                    this@DatePickerActivity
                                )
                            )
                        )
                    }

                    // Refreshes the month spinner because its backing list was changed in place.
                    monthAdapter.notifyDataSetChanged()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // end of years sp

        // calendarView setup
        val calendarView = binding.calendarView

        calendarView.apply {
            // The visible and selectable ranges both use the window from CalendarInitInfo, whose
            // end was already normalised.
            setVisibleMonthRange(startCalendar, endCalendar)
            setSelectableDateRange(startCalendar, endCalendar)
            setCurrentMonth(startCalendar)

            setSelectMode(LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
            // The mode chosen here from info.type replaces the FREE_RANGE mode set on the line
            // above.
            when (info.type) {
                Type.SINGLE ->
                    setSelectMode(LPICalendarStyleAttributes.DateSelectionMode.SINGLE)

                Type.RANGE ->
                    setSelectMode(LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
            }
        }

        calendarView.setCalendarListener(object : CalendarListener {
            override fun onDateSelected(date: Calendar) {
            }

            // Both modes report through this callback. In SINGLE mode only the start date is
            // displayed, centred.
            override fun onRangeSelected(startDate: Calendar, endDate: Calendar) {
                binding.bottomWrapper.visibility = View.VISIBLE

                // Integer division drops the leftover milliseconds, so 1500 ms becomes 1 s.
                startDateSeconds = startDate.timeInMillis / 1000
                endDateSeconds = endDate.timeInMillis / 1000

                when (info.type) {
                    Type.SINGLE -> {
                        binding.tvStartDate.gravity = Gravity.CENTER_HORIZONTAL
                        binding.tvStartDayOfWeek.gravity = Gravity.CENTER_HORIZONTAL

                        binding.tvStartDate.text = CalendarUtils.formatDate(
                            startDate,
                            getString(R.string.lp_datepicker_date_text_format),
                            this@DatePickerActivity
                        )

                        binding.tvStartDayOfWeek.text =
                            CalendarUtils.dayOfWeek(startDate, this@DatePickerActivity)
                    }

                    Type.RANGE -> {
                        // The end date, its weekday and the arrow are shown only in RANGE mode.
                        binding.tvEndDate.visibility = View.VISIBLE
                        binding.tvEndDayOfWeek.visibility = View.VISIBLE
                        binding.imgArrow.visibility = View.VISIBLE

                        binding.tvStartDate.text = CalendarUtils.formatDate(
                            startDate,
                            getString(R.string.lp_datepicker_date_text_format),
                            this@DatePickerActivity
                        )

                        binding.tvStartDayOfWeek.text =
                            CalendarUtils.dayOfWeek(startDate, this@DatePickerActivity)

                        binding.tvEndDate.text = CalendarUtils.formatDate(
                            endDate,
                            getString(R.string.lp_datepicker_date_text_format),
                            this@DatePickerActivity
                        )

                        binding.tvEndDayOfWeek.text =
                            CalendarUtils.dayOfWeek(endDate, this@DatePickerActivity)
                    }
                }
            }
        })

        calendarView.setOnPageChangeListener(object : PageChangeListener {
            override fun onPageChanged(calendar: Calendar) {
                // Compared before currentDate is replaced, so the month list is rebuilt only when
                // a page crosses into another year.
                val newYearChange =
                    calendar.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR)

                currentDate = calendar.clone() as Calendar

                if (newYearChange) {
                    months.clear()
                    months.addAll(
                        CalendarUtils.monthsInRange(
                            startCalendar, endCalendar, currentDate, this@DatePickerActivity
                        )
                    )
                }

                // Moves the month spinner to the paged month. The spinner's own listener may then
                // run again and reset currentDate to this same month.
                binding.spMonth.setSelection(
                    months.indexOf(
                        CalendarUtils.monthName(currentDate, this@DatePickerActivity)
                    )
                )
                monthAdapter.notifyDataSetChanged()

                // Keeps the year spinner on the paged year. Its listener may also run and rebuild
                // the months list for that year.
                binding.spYear.setSelection(
                    years.indexOf(currentDate.get(Calendar.YEAR))
                )
                yearAdapter.notifyDataSetChanged()
            }
        })
        // end of calendarView setup

        binding.cancelButton.setOnClickListener { onCancelClick() }
        // Passes the info through to onConfirmClick, which decides the result from the calendar
        // view's current selection.
        binding.confirmButton.setOnClickListener { onConfirmClick(info) }
    }

    companion object {
        const val CALENDAR_INIT_INFO = "CALENDAR_INIT_INFO"
        const val RESULT_START_DATE_IN_SECONDS = "RESULT_START_DATE_IN_SECONDS"
        const val RESULT_END_DATE_IN_SECONDS = "RESULT_END_DATE_IN_SECONDS"
    }
}
