package com.vellaria.cn.app.ui.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.analytics2.UiState
import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.ui.common.PopUpSheetAction
import com.vellaria.cn.app.ui.common.PopUpSheetMode

// Applies a field validation result to the sheet mode and the error message state.
@Composable
fun handleFieldValidationResult(
    isErrorVisible: MutableState<Boolean>,
    isPending: MutableState<Boolean>,
    mode: PopUpSheetMode,
    messageResId: Int?,
    modeState: MutableState<PopUpSheetMode>,
    errorMessage: MutableState<String>
) {
    // The mode is stored before branching, so every mode, including unhandled ones, updates it.
    modeState.value = mode
    when (mode) {
        PopUpSheetMode.Hidden -> {
            // When hidden, the error shows only if a validation was still pending.
            isErrorVisible.value = isPending.value
        }
        PopUpSheetMode.Expanded -> {
            // A null id leaves both the message and the pending flag unchanged.
            messageResId?.let {
                // Resource id 0 yields an empty message rather than going to stringResource, whose
                // call is why this function must be composable.
                errorMessage.value = if (it == 0) "" else stringResource(it)
                isPending.value = false
            }
        }
        else -> {}
    }
}

/**
 * Called during composition, this read is tracked for recomposition.
 */
fun readValidation(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

fun readValidationState(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

fun readFieldKind(state: State<Pair<PopUpSheetAction, Int>>): Pair<PopUpSheetAction, Int> = state.value

fun readValidationResult(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

fun readValidationOutcome(state: State<Pair<PopUpSheetMode, Int>>): Pair<PopUpSheetMode, Int> = state.value

fun readUnitResult(state: State<UiState<Unit>>) : UiState<Unit> = state.value

fun readStringResult(state: State<UiState<String>>): UiState<String> = state.value

fun readAccountProfileResult(state: State<UiState<AccountProfile>>): UiState<AccountProfile> = state.value

fun readBackStackEntry(state: State<NavBackStackEntry?>) : NavBackStackEntry? = state.value
