/*
 * Handles a new start date by storing it in the shared dateFrom state. When both dates are filled,
 * it sets or clears dateError based on Utils.isDateRangeValid. It works on the same states as
 * MyBonusScreenDateToChanged, so editing either date re-checks the pair.
 */
package com.vellaria.cn.app.ui.rewards

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.R
import com.vellaria.cn.app.utils.Utils

/**
 * 起始日期改变时的处理。
 */
class MyBonusScreenDateFromChanged(
    private val dateFrom: MutableState<String>,
    private val dateTo: MutableState<String>,
    private val dateError: MutableState<String>,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(it: String) {
        dateFrom.value = it
        // If either date is blank, the existing dateError value is left unchanged.
        if (dateFrom.value.isNotBlank() && dateTo.value.isNotBlank()) {
            if (!Utils.isDateRangeValid(dateFrom.value, dateTo.value)) {
                dateError.value =
                    context.getString(R.string.date_from_must_be_earlier_than_date_to_error_message)
            } else {
                dateError.value = ""
            }
        }
    }
}
