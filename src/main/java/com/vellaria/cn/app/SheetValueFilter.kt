/*
 * Accepts every sheet value except Hidden, and accepts Hidden as well while the dialog flag is
 * true.
 */
package com.vellaria.cn.app

import androidx.compose.material.ModalBottomSheetValue

class SheetValueFilter(
  private val dialogOpen: androidx.compose.runtime.MutableState<Boolean>,
) : (ModalBottomSheetValue) -> Boolean {
  override fun invoke(value: ModalBottomSheetValue): Boolean {
    return dialogOpen.value || value != ModalBottomSheetValue.Hidden
  }
}
