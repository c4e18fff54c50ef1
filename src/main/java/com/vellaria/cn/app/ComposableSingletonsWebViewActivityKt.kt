/*
 * Holds one composable lambda that emits nothing and returns Unit.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWebViewActivityKt {
    @JvmField
    val lambda1: @Composable() (() -> Unit) = {
        Unit
    }
}
