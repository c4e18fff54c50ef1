/*
 * Stores a newly chosen end date and rechecks it against the start date held in shared state, then
 * writes the same localized error message as the start-date handler or clears it.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

/**
 * To date change handler named class
 * Validates date range when to date changes
 */
internal class DateToChangeHandler(
    private val toDate: MutableState<String>,
    private val fromDate: MutableState<String>,
    private val dateError: MutableState<String>,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(it: String) {
        toDate.value = it
        // Validation waits until both dates are non-blank; until then dateError keeps whatever
        // value it had.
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
