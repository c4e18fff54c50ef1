package com.vellaria.cn.app.ui.common

/**
 * The state of an input field: it picks the trailing icon, the colours, whether the field is
 * editable and which message shows under it. Matched with is or == in an exhaustive when.
 */
sealed class FieldStatus {
    object Default : FieldStatus()
    object Success : FieldStatus()
    object Error : FieldStatus()
    object Locked : FieldStatus()
    object Inactive : FieldStatus()
}

/**
 * The field status that a PopUpSheetMode stands for, read from MansionTextField's icons: Compact
 * shows nothing, Hidden success, Expanded error, Fullscreen the lock, and Standard disables input.
 */
fun PopUpSheetMode.toFieldStatus(): FieldStatus = when (this) {
    PopUpSheetMode.Compact -> FieldStatus.Default
    PopUpSheetMode.Hidden -> FieldStatus.Success
    PopUpSheetMode.Expanded -> FieldStatus.Error
    PopUpSheetMode.Fullscreen -> FieldStatus.Locked
    PopUpSheetMode.Standard -> FieldStatus.Inactive
}
