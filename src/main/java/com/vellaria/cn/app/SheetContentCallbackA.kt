/*
 * Takes composable content and assigns it at once, while the suspending show() runs in the given
 * scope, so invoke returns before the sheet finishes opening.
 */
package com.vellaria.cn.app

import kotlinx.coroutines.launch

// 保存底部弹窗内容并展开弹窗
class SheetContentCallbackA(
  private val scope: kotlinx.coroutines.CoroutineScope,
  private val sheetContent: androidx.compose.runtime.MutableState<((androidx.compose.runtime.Composer, Int) -> Unit)?>,
  private val sheetState: androidx.compose.material.ModalBottomSheetState,
) : ((androidx.compose.runtime.Composer, Int) -> Unit) -> Unit {
  override fun invoke(content: (androidx.compose.runtime.Composer, Int) -> Unit) {
    // Overwrites any earlier content, so only the latest content is kept.
    sheetContent.value = content
    scope.launch {
      sheetState.show()
    }
  }
}
