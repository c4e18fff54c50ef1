/*
 * Looks up items[index] and returns whatever keyOf gives for that item.
 */
package com.vellaria.cn.app.ui.jackpot

/** 按索引取出列表项并交给 `keyOf`。 */
class ItemKeyAt(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int,Any?> {
    override fun invoke(index: Int): Any? {
      return keyOf.invoke(items[index])
    }

}
