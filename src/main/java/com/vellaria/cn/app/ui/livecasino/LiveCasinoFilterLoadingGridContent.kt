package com.vellaria.cn.app.ui.livecasino

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

/**
 * 筛选加载时的网格骨架内容
 */
internal fun LazyGridScope.LiveCasinoFilterLoadingGridContent() {
    // 固定 6 个网格占位
    for (i in 0 until 6) {
        // 占位骨架
        item(
            content = {
                ShimmerItem(
                    cornerRadius = R.dimen.size_6dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(MaterialTheme.shapes.small)
                )
            }
        )
    }
}
