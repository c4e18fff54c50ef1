/*
 * Click action that asks the view model to load rebates for the range in startDate and endDate. It
 * reads both values when invoked, not when built.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

class SearchRebatesAction(private val model: MyRebatesViewModel, private val startDate: MutableState<String>, private val endDate: MutableState<String>): Function0<Unit> {
    override fun invoke() {
        model.loadRebates(
            withdrawSDate = startDate.value,
            withdrawEDate = endDate.value
        )
    }
}
