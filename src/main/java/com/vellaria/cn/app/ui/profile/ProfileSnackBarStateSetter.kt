/*
 * Writes a snackbar's event, title and visibility into three Compose states in one call, so
 * readers of those states see the new values together.
 */
package com.vellaria.cn.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetEvent

class ProfileSnackBarStateSetter(
    private val sheetEvent: MutableState<PopUpSheetEvent>,
    private val title: MutableState<String?>,
    private val visible: MutableState<Boolean>,
) {
    /**
     * Being composable, this can only run from composition; the writes go in the order event,
     * title, visibility.
     */
    @Composable
    fun setSnackBarState(
        snackBarTitleFromBank: String,
        snackBarStateFromAccountProfile: PopUpSheetEvent,
        isVisible: Boolean,
    ) {
        sheetEvent.value = snackBarStateFromAccountProfile
        title.value = snackBarTitleFromBank
        visible.value = isVisible
    }
}
