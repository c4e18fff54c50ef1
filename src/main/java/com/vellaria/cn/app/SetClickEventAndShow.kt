/*
 * Marks the pop-up event as a click before raising the show flag, so anything reacting to
 * showSheet already sees Click.
 */
package com.vellaria.cn.app

import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.ui.common.PopUpSheetEvent

suspend fun setClickEventAndShow(
    clickEvent: MutableState<PopUpSheetEvent>,
    showSheet: MutableState<Boolean>
) {
    clickEvent.value = PopUpSheetEvent.Click
    showSheet.value = true
}
