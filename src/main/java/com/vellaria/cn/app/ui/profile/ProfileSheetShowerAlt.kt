/*
 * Passes each composable sheet to the host function it was built with, unchanged.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable

class ProfileSheetShowerAlt(
    private val host: ((@Composable () -> Unit) -> Unit),
) : (@Composable () -> Unit) -> Unit {
    fun showSheet(sheet: @Composable () -> Unit) {
        host(sheet)
    }

    /**
     * Invoking the object is the same as calling showSheet.
     */
    override fun invoke(sheet: @Composable () -> Unit) {
        showSheet(sheet)
    }
}
