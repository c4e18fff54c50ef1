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
