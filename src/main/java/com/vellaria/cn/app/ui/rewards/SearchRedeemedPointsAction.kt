/*
 * Asks the view model for redeemed-points transactions using the from and to dates that are
 * current when the action is invoked.
 */
package com.vellaria.cn.app.ui.rewards

import androidx.compose.runtime.MutableState

/**
 * Search redeemed points action named class
 */
internal class SearchRedeemedPointsAction(
    private val model: MyRewardsViewModel,
    private val fromDate: MutableState<String>,
    private val toDate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        model.getRedeemedPointsTransactions(fromDate.value, toDate.value)
    }
}
