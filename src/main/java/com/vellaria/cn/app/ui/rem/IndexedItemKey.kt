package com.vellaria.cn.app.ui.rem

/** Applies [keySelector] to the item found at the given index of [items]. */
class IndexedItemKey(
    private val keySelector: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be within the bounds of items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? =
        keySelector(items[index])
}
