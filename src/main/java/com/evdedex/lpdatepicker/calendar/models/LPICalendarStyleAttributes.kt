package com.evdedex.lpdatepicker.calendar.models

/** Settings of the date picker's calendar view. */
interface LPICalendarStyleAttributes {

    /** SINGLE picks one date (start and end alike); FREE_RANGE picks a start, then an end. */
    enum class DateSelectionMode { SINGLE, FREE_RANGE }
}
