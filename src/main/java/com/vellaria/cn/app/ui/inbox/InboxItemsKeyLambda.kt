/*
 * Maps a list index to a key by reading the element, then returns null for every index.
 */
package com.vellaria.cn.app.ui.inbox

public class InboxItemsKeyLambda(
  private val items: List<Any>
) : Function1<Int, Any?> {

  override fun invoke(index: Int): Any? {
    items[index]

    return null
  }
}
