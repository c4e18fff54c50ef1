/*
 * Resolves an index to items[index] and passes that element through itemContent.
 */
package com.vellaria.cn.app.ui.casino

class ItemContentLookup(
    private val itemContent: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(items[index])
}
