package com.evdedex.lpdatepicker

/** What the date picker lets the user pick: one date, or a start and an end date. */
internal enum class Type { SINGLE, RANGE }
