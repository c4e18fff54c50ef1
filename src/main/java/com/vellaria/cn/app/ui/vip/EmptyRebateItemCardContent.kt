/*
 * An empty composable lambda that draws nothing when invoked.
 */
package com.vellaria.cn.app.ui.vip

import androidx.compose.runtime.Composable

internal val EmptyRebateItemCardContent: @Composable () -> Unit = {
}
