package com.vellaria.cn.app.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vellaria.cn.app.R

/** Shimmering stand-in for one promotion banner (195dp wide, as on home) while promotions load. */
@Composable
fun PromotionLoadingItem() {
    ShimmerItem(modifier = Modifier.width(195.dp).height(104.dp), cornerRadius = R.dimen.size_4dp)
}
