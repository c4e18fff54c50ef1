package com.vellaria.cn.app.ui.common

import androidx.compose.runtime.Composable

/**
 * The activities' pop-up sheet: the snack bar under another name. The message is its title; it
 * calls onSheetHiding when it times out and onSheetShowing when its close button is tapped.
 */
@Composable
fun PopUpSheet(
    animVisibility: Boolean,
    message: String,
    event: PopUpSheetEvent,
    onSheetHiding: () -> Unit,
    onSheetShowing: () -> Unit,
) {
    MansionSnackBar(
        visible = animVisibility,
        title = message,
        event = event,
        onTimeout = onSheetHiding,
        onCloseButtonClick = onSheetShowing,
    )
}
