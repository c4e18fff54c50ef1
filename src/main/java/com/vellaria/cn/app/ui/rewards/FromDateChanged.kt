/*
 * Stores a new from-date. Once both dates are non-blank, it sets dateError to a localized message
 * if Utils.isDateRangeValid rejects the pair, or to an empty string if it accepts it.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

class FromDateChanged(private val fromDate: MutableState<String>, private val toDate: MutableState<String>, private val dateError: MutableState<String>, private val context: Context): Function1<String, Unit> {
    override fun invoke(it: String) {
        fromDate.value = it
        // If either date is blank, validation is skipped and dateError keeps its previous value.
        if (toDate.value.isNotBlank() && fromDate.value.isNotBlank()) {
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
