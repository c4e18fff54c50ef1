/*
 * Supplies shimmer loading placeholders as stored composable lambdas, typed for a lazy grid cell,
 * a lazy list item and a plain column that stacks a heading bar above six rows.
 */
package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

object LiveCasinoScreenPlaceholders {

    /**
     * The LazyGridItemScope receiver lets this be passed straight in as grid item content, and its
     * sizes come from dimension resources rather than literal dp.
     */
    val gridItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        ShimmerItem(
            height = R.dimen.size_80dp,
            width = R.dimen.size_104dp,
            cornerRadius = R.dimen.size_4dp
        )
    }
    /**
     * This has the same shape as the grid variant but is scoped to LazyItemScope for lazy lists,
     * with its own height and width resources.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ShimmerItem(
            height = R.dimen.size_56dp,
            width = R.dimen.size_160dp,
            cornerRadius = R.dimen.size_4dp
        )
    }
    val columnLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            ShimmerItem(height = R.dimen.size_22dp, padding = R.dimen.size_12dp, cornerRadius = R.dimen.size_4dp)
            Spacer(modifier = Modifier.height(20.dp))
            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Placeholder list rows
                repeat(6) {
                    // With spacedBy(4.dp), six rows leave five gaps, so the rows add 20dp of
                    // spacing on top of six row heights.
                    ShimmerItem(height = R.dimen.size_66dp, cornerRadius = R.dimen.size_4dp)
                }
            }
            // This matches the 24dp top spacer, so the placeholder block has equal space above and
            // below.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
