/*
 * Applies an add-bank result to Compose state owned by the caller. It shows the snack bar with the
 * given message, runs onComplete, then sets the pop-up sheet event.
 */
package com.vellaria.cn.app.ui.account

import callbacks.LazyItemContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetEvent

class AddBankResultHandler(
    private val isSnackBarShown: MutableState<Boolean>,
    private val snackBarMessage: MutableState<String>,
    private val onComplete: () -> Unit,
    private val popUpSheetEvent: MutableState<PopUpSheetEvent>,
    private val isSheetVisible: MutableState<Boolean>
) : LazyItemContent {

    @Composable
    override operator fun invoke(addBankSnackBarMessage: String, isPopUpMessage: Boolean) {
        isSnackBarShown.value = true
        snackBarMessage.value = addBankSnackBarMessage
        onComplete()
        // Pop-up messages get Click and a hidden sheet. Other messages get Show, and
        // isSheetVisible keeps its value.
        if (isPopUpMessage) {
            popUpSheetEvent.value = PopUpSheetEvent.Click
            isSheetVisible.value = false
        } else {
            popUpSheetEvent.value = PopUpSheetEvent.Show
        }
    }

}
