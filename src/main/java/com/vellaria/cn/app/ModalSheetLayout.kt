/*
 * Renders the composable currently held in the state, so setting a new value recomposes with a
 * different sheet body.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.ModalSheetLayout(
    sheetContent: MutableState<@Composable () -> Unit>
) {
    sheetContent.value()
}
