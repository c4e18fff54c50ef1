/*
 * Function object that either starts live chat or hands a details bottom sheet to showContent,
 * depending on the status's isProfileActive value.
 */
package com.vellaria.cn.app

import android.content.Context
import androidx.compose.runtime.Composable
import com.vellaria.cn.app.data.models.RemChatStatus
import com.vellaria.cn.app.data.models.response.BottomSheet
import com.vellaria.cn.app.ui.rem.RemDetailsBottomSheet

internal class RemProfileAction(
    private val status: RemChatStatus,
    private val context: Context,
    private val showContent: (content: @Composable () -> Unit) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Only a null isProfileActive opens live chat; any non-null value, false included, shows
        // the sheet, and context must be a MainActivity.
        if (status.isProfileActive == null) {
            (context as MainActivity).startLiveChat()
        } else {
            showContent {
                // A null remContents or bottomSheet falls back to a default BottomSheet.
                val bottomSheet = status.remContents?.bottomSheet ?: BottomSheet()
                RemDetailsBottomSheet(
                    bottomSheetContent = bottomSheet
                )
            }
        }
    }
}
