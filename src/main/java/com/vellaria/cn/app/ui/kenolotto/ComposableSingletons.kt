/*
 * Defines reusable composable lambdas, each drawing one shimmer placeholder box sized from
 * dimension resources with the size_4dp corner radius; the LazyItemScope ones fit lazy list items
 * and the LazyGridItemScope one fits lazy grid items.
 */
package com.vellaria.cn.app.ui.kenolotto

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.R
import com.vellaria.cn.app.ui.common.ShimmerItem

object ComposableSingletons {

    // Shared placeholder items shown while the keno lotto lists are loading.
    object KenoLottoScreenKt {
        /**
         * Stored as vals, so every caller shares the same lambda instance.
         */
        val boxItem80: @Composable LazyItemScope.() -> Unit = {
            ShimmerItem(
                width = R.dimen.size_80dp,
                height = R.dimen.size_80dp,
                cornerRadius = R.dimen.size_4dp
            )
        }

        val boxItem104x160: @Composable LazyItemScope.() -> Unit = {
            ShimmerItem(
                width = R.dimen.size_104dp,
                height = R.dimen.size_160dp,
                cornerRadius = R.dimen.size_4dp
            )
        }

        /**
         * Only width is passed, so the height is whatever ShimmerItem uses when none is given.
         */
        val gridBoxItem80: @Composable LazyGridItemScope.() -> Unit = {
            ShimmerItem(width = R.dimen.size_80dp, cornerRadius = R.dimen.size_4dp)
        }

        /**
         * Like gridBoxItem80, this one gives no height.
         */
        val boxItem135: @Composable LazyItemScope.() -> Unit = {
            ShimmerItem(width = R.dimen.size_135dp, cornerRadius = R.dimen.size_4dp)
        }
    }
}
