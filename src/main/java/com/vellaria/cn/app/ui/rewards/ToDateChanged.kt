/*
 * Stores a new to-date. Once both dates are non-blank, it checks fromDate against toDate with
 * Utils.isDateRangeValid and sets dateError to a localized message on failure or to an empty
 * string on success.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

class ToDateChanged(private val toDate: MutableState<String>, private val fromDate: MutableState<String>, private val dateError : MutableState<String>, private val context: Context): Function1<String, Unit> {
    override fun invoke(it: String) {
        toDate.value = it
        // If either date is blank, validation is skipped, so clearing toDate to an empty string
        // leaves any earlier error still showing.
        if (fromDate.value.isNotBlank() && toDate.value.isNotBlank()) {
            val dateErrorValid =
                Utils.isDateRangeValid(fromDate.value, toDate.value)
            if (!dateErrorValid) {
                dateError.value =
                    context.getString(R.string.date_from_must_be_earlier_than_date_to_error_message)
            } else {
                dateError.value = ""
            }
        }
    }
}
