/*
 * Dismiss callback that always clears the dialog flag and may restore the chat widget afterwards.
 */
package com.vellaria.cn.app

class ChatWidgetDismissC(
  private val dialogOpen: androidx.compose.runtime.MutableState<Boolean>,
  private val suppressed: androidx.compose.runtime.MutableState<Boolean>,
  private val activity: MainActivity,
) : () -> Unit {
  override fun invoke() {
    dialogOpen.value = false
    // Both checks must pass: a set suppressed flag keeps the widget off even for an active player,
    // and then wallets are not reloaded.
    if (!suppressed.value && activity.viewModel.isPlayerActive()) {
      activity.setChatWidgetEnabled(true)
      activity.viewModel.loadAccountWallets()
    }
  }
}
