/*
 * Renders the winner at each requested lazy-list index, passing every item the same number.
 */
package com.vellaria.cn.app.ui.kenolotto

import functions.LazyItemContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.response.LatestWinner

internal class LatestWinnersColumnItemContent(
    private val winners: List<LatestWinner>,
    private val number: Int,
): LazyItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside winners, or the list lookup throws.
        LatestWinnersItem(winners[index], number = number)
    }

}
