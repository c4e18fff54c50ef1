package com.vellaria.cn.app.ui.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/*
 * Reads and writes of a field's MutableState under the names that the field composables and their
 * wrappers call. Writing .value recomposes the readers.
 */

fun setVisibleState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setPhoneFocused(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setToggleState2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun setFlag2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun updateToggleState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun getFlagState(state: MutableState<Boolean>): Boolean = state.value

fun readFlag3(state: MutableState<Boolean>): Boolean = state.value

fun getEnabledState(state: MutableState<Boolean>): Boolean = state.value

fun isFieldEmpty(state: MutableState<Boolean>): Boolean = state.value

fun setStringState(state: MutableState<String>, value: String) { state.value = value }

fun updateTextState(state: MutableState<String>, value: String) { state.value = value }

fun setPhoneInputText(state: MutableState<String>, value: String) { state.value = value }

fun getPhoneInputText(state: MutableState<String>): String = state.value

fun getTextState(state: MutableState<String>): String = state.value

fun getText2(state: MutableState<String>): String = state.value

/** Waits the snack bar's default 5 s display time, then reports the timeout. */
suspend fun snackBarTimeout(onTimeout: () -> Unit) {
    delay(5_000L)
    onTimeout()
}
