/*
 * Stores a newly picked end date, then re-checks the range against the start date, writing a
 * localized error message into shared state when Utils.isDateRangeValid rejects it and an empty
 * string when it passes.
 */
package com.vellaria.cn.app.ui.history

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

internal class ToDateChangedListener(
    private val dateTo: MutableState<String>,
    private val dateFrom: MutableState<String>,
    private val error: MutableState<String>,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(date: String) {
        dateTo.value = date

        // Validation runs only once both dates are non-blank; while either is blank, the previous
        // error value is left as it was.
        if (dateFrom.value.isNotBlank() && dateTo.value.isNotBlank()) {
            error.value = if (!Utils.isDateRangeValid(dateFrom.value, dateTo.value)) {
                context.getString(R.string.date_from_must_be_earlier_than_date_to_error_message)
            } else {
                ""
            }
        }
    }
}
