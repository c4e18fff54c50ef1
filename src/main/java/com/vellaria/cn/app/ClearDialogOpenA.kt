/*
 * Callback that only marks the dialog as closed and touches no other state.
 */
package com.vellaria.cn.app

class ClearDialogOpenA(private val dialogOpen: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    dialogOpen.value = false
  }
}
