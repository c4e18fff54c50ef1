/*
 * Returns the key of the item at an index by applying keyOf.
 */
package com.vellaria.cn.app.ui.sports

class SportsProductKeyAt(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
