/*
 * Callback that reads both date states when invoked, not when built, and passes them to loadBonus.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

class LoadBonusAction(
    private val model: MyBonusViewModel,
    private val startDate: MutableState<String>,
    private val endDate: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        model.loadBonus(startDate.value, endDate.value)
    }
}
