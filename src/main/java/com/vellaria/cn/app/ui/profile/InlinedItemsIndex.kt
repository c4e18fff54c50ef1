package com.vellaria.cn.app.ui.profile

// Maps an item index to the value computed for the item at that index.
internal class InlinedItemsIndex(
    private val function: (Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws for an index outside 0 until list.size; callers must pass the list's own size as the
     * item count.
     */
    override fun invoke(index: Int) = function(list[index])
}
