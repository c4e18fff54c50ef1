/*
 * Cleanup for a disposable effect: when the effect ends, the shared visibility flag is set false
 * and the view model reloads the unread count and the messages.
 */
package com.vellaria.cn.app.ui.inbox

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class InboxDisposer(
  private val isVisible: MutableState<Boolean>,
  private val viewModel: InboxViewModel
) : DisposableEffectResult {

  override fun dispose() {
    isVisible.value = false
    viewModel.unreadMessageCount()
    viewModel.getMessages()
  }
}
