/*
 * Stores a newly chosen start date and rechecks it against the end date held in shared state, then
 * writes a localized error message into the shared dateError state or clears it.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

/**
 * From date change handler named class
 * Validates date range when from date changes
 */
internal class DateFromChangeHandler(
    private val fromDate: MutableState<String>,
    private val toDate: MutableState<String>,
    private val dateError: MutableState<String>,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(it: String) {
        fromDate.value = it
        // If either date is blank, no check runs, so any earlier error message stays as it was.
        if (fromDate.value.isNotBlank() && toDate.value.isNotBlank()) {
            if (!Utils.isDateRangeValid(fromDate.value, toDate.value)) {
                dateError.value =
                    context.getString(R.string.date_from_must_be_earlier_than_date_to_error_message)
            } else {
                dateError.value = ""
            }
        }
    }
}
