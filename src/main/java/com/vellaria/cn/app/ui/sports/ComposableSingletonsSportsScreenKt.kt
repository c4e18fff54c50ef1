package com.vellaria.cn.app.ui.sports

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

/**
 * Each placeholder lambda is held as a property of this object, so one instance is created and
 * reused on every composition.
 */
object ComposableSingletonsSportsScreenKt {
    // Loading placeholder for a grid item of fixed width
    val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        ShimmerItem(
            width = R.dimen.size_137dp, cornerRadius = R.dimen.size_4dp
        )
    }

    // Loading placeholder for a grid item of fixed width and height
    val lambda2: @Composable LazyGridItemScope.() -> Unit = {
        ShimmerItem(
            width = R.dimen.size_160dp, height = R.dimen.size_176dp, cornerRadius = R.dimen.size_4dp
        )
    }
}
