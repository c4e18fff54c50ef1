package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.vellaria.cn.app.data.models.response.Bonus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reads and writes of the remembered states that the shell's lambda classes share (bottom sheet
// content, widget drag offsets, selected bonus).

internal fun <T> setSheetContent(state: MutableState<T>, content: T) {
    state.value = content
}

internal fun <T> updateSheetContent(state: MutableState<T>, content: T) {
    state.value = content
}

internal fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readDragOffsetX(state: MutableState<Float>): Float = state.value

internal fun readDragOffsetYAlias(state: MutableState<Float>): Float = state.value

internal fun writeDragOffsetX(state: MutableState<Float>, value: Float) {
    state.value = value
}

internal fun writeDragOffsetY(state: MutableState<Float>, value: Float) {
    state.value = value
}

internal fun getSelectedBonusValue(state: MutableState<Bonus>): Bonus = state.value

internal fun setSelectedBonusValue(state: MutableState<Bonus>, bonus: Bonus) {
    state.value = bonus
}

internal object BonusSelectionState {
    fun getBonus(state: MutableState<Bonus?>): Bonus? = state.value

    fun setBonus(state: MutableState<Bonus?>, bonus: Bonus?) {
        state.value = bonus
    }
}

// The sign-up bonus snackbar closes the same way on timeout and on its close button.
internal fun bonusDismissAction(snackVisible: MutableState<Boolean>): () -> Unit = { snackVisible.value = false }

internal fun bonusConfirmAction(snackVisible: MutableState<Boolean>): () -> Unit = { snackVisible.value = false }

// Lets the sheet be hidden even where a screen made it non-dismissible (see dismissBottomSheet).
internal fun dismissSheetAction(
    scope: CoroutineScope,
    dismissible: MutableState<Boolean>,
    sheetState: ModalBottomSheetState
): () -> Unit = {
    scope.launch { dismissBottomSheet(dismissible, sheetState) }
}
