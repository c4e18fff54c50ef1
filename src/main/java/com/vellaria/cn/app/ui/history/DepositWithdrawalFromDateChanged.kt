/*
 * Updates the start date of the deposit and withdrawal history filter, then revalidates the range.
 * An invalid range sets dateError to a string resource message and a valid one sets it to an empty
 * string. While either date is blank, dateError keeps its value.
 */
package com.vellaria.cn.app.ui.history

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

internal class DepositWithdrawalFromDateChanged(
    private val fromDate: MutableState<String>,
    private val toDate: MutableState<String>,
    private val dateError: MutableState<String>,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(value: String) {
        fromDate.value = value
        val fromDate = fromDate.value
        // The range is only checked once both dates are set
        if (fromDate.isNotBlank() && toDate.value.isNotBlank()) {
            // Arguments go start first and end second, the same order as in the end-date handler.
            val isDateRangeValid = Utils.isDateRangeValid(fromDate, toDate.value)
            if (!isDateRangeValid) {
                dateError.value = context.getString(R.string.date_from_must_be_earlier_than_date_to_error_message)
            } else {
                dateError.value = ""
            }
        }
    }
}
