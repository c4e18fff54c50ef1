/*
 * Writes an add-bank result into shared Compose state. It picks the sheet event, stores the
 * message, then raises the snackbar flag for observers elsewhere.
 */
package com.vellaria.cn.app.ui.account

import callbacks.LazyItemContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.vellaria.cn.app.ui.common.PopUpSheetEvent

class AddBankSnackBarHandler(
    private val sheetEvent: MutableState<PopUpSheetEvent>,
    private val snackBarMessage: MutableState<String>,
    private val showSnackBar: MutableState<Boolean>
) : LazyItemContent {

    @Composable
    override fun invoke(
        addBankSnackBarMessage: String,
        useClickEvent: Boolean
    ) {
        // A true useClickEvent gives Click and a false one gives Show. The message and flag are
        // written the same way in both cases.
        if (useClickEvent) {
            sheetEvent.value = PopUpSheetEvent.Click
        } else {
            sheetEvent.value = PopUpSheetEvent.Show
        }
        snackBarMessage.value = addBankSnackBarMessage
        showSnackBar.value = true
    }
}
