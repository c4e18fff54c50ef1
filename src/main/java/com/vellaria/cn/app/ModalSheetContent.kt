/*
 * Draws the composable currently held in sheetContent, so reassigning that state swaps the sheet
 * body.
 */
package com.vellaria.cn.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.ModalSheetContent(sheetContent: MutableState<(@Composable () -> Unit)>) {
        sheetContent.value.invoke()
}
