package com.vellaria.cn.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Renders the content currently stored in the sheet content state.
 *
 * @param sheetContent State containing the sheet content to render
 */
@Composable
internal fun ColumnScope.StoredSheetContent(sheetContent: MutableState<@Composable () -> Unit>) {
    // Reading the state during composition recomposes this column whenever new sheet content is
    // stored.
    sheetContent.value()
}
