/*
 * Function object that hands a composable showing the status's details bottom sheet to the
 * supplied showContent callback.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.data.models.response.BottomSheet
import com.vellaria.cn.app.ui.rem.RemDetailsBottomSheet

internal class RemDetailsSheetAction(
    private val showContent: (content: @Composable () -> Unit) -> Unit,
    private val status: RemChatStatus,
) : () -> Unit {
    override fun invoke() {
        // The lambda runs when showContent composes it, reading the status captured at
        // construction.
        showContent {
            // A null remContents or bottomSheet falls back to a default BottomSheet, so the sheet
            // still opens.
            val bottomSheet = status.remContents?.bottomSheet ?: BottomSheet()
            RemDetailsBottomSheet(
                bottomSheetContent = bottomSheet
            )
        }
    }
}
