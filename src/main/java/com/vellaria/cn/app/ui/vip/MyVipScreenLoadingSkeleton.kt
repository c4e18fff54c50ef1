/*
 * Stacks shimmer placeholders in a fixed vertical order: a title bar, a fixed-height list whose
 * items come from MyVipScreenLazyContent, a second title bar, and finally a row of three equal
 * tiles. Each shimmer's height, padding and corner radius come from dimension resources, while the
 * gaps between blocks are fixed dp spacers.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

// Placeholder skeleton shown while the VIP screen content is loading.
internal val MyVipScreenLoadingSkeleton: @Composable () -> Unit = {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(top = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The arguments are dimension resource ids rather than dp values.
        ShimmerItem(height = R.dimen.size_22dp,
            padding = R.dimen.size_12dp,
            cornerRadius = R.dimen.size_4dp)
        Spacer(modifier = Modifier
            .height(16.dp))
        // The height is fixed at 185dp and user scrolling is disabled, so items that extend past
        // that height cannot be scrolled into view.
        LazyColumn(modifier = Modifier
            .height(185.dp)
            .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            reverseLayout = false,
            userScrollEnabled = false,
            content = MyVipScreenLazyContent)
        Spacer(modifier = Modifier
            .height(12.dp))
        ShimmerItem(height = R.dimen.size_22dp,
            padding = R.dimen.size_12dp,
            cornerRadius = R.dimen.size_4dp)
        Spacer(modifier = Modifier
            .height(16.dp))
        // Three tiles sit inside 12dp side padding, with 4dp gaps between them.
        Row(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top) {
            repeat(times = 3) {
                // Giving every tile weight 1 splits the width that remains after the two 4dp gaps
                // into three equal parts.
                ShimmerItem(modifier = Modifier
                    .weight(1.0f),
                    height = R.dimen.size_78dp,
                    cornerRadius = R.dimen.size_2dp)
            }
        }
    }
}
