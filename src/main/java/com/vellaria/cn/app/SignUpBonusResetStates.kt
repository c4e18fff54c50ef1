/*
 * Closes the sheet and clears loading by setting both states to false.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState

suspend fun resetSheetAndLoading(
    sheetVisible: MutableState<Boolean>,
    loading: MutableState<Boolean>
) {
    sheetVisible.value = false
    loading.value = false
}
