/*
 * Wraps a sheet-showing callback in a named function class whose invoke hands each sheet
 * composable straight to that callback.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable

class PromotionDetailsSheetForwarder(
    private val showSheet: (@Composable () -> Unit) -> Unit,
) : (@Composable () -> Unit) -> Unit {
    override fun invoke(sheet: @Composable () -> Unit) {
        showSheet(sheet)
    }
}
