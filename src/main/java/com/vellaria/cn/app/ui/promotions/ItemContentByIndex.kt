/*
 * Turns an index into content for the item stored there; an out-of-range index throws.
 */
package com.vellaria.cn.app.ui.promotions

class ItemContentByIndex(
    private val content: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return content(items[index])
    }
}
