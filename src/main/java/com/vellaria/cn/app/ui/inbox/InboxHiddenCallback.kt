/*
 * Calls onHidden only when given true; false does nothing.
 */
package com.vellaria.cn.app.ui.inbox

internal class InboxHiddenCallback(
  private val onHidden: () -> Unit
) : Function1<Boolean, Unit> {

  override fun invoke(value: Boolean) {
    if (value) {
      onHidden()
    }
  }
}
