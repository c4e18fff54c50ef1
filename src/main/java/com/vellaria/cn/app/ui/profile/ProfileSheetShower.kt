/*
 * Forwards each composable sheet it receives to the host function given at construction.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable

class ProfileSheetShower(
    private val host: ((@Composable () -> Unit) -> Unit),
) : (@Composable () -> Unit) -> Unit {
    fun showSheet(sheet: @Composable () -> Unit) {
        host(sheet)
    }

    /**
     * Calling the object just delegates to showSheet.
     */
    override fun invoke(sheet: @Composable () -> Unit) {
        showSheet(sheet)
    }
}
