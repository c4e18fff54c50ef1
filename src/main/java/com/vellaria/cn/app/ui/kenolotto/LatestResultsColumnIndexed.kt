package com.vellaria.cn.app.ui.kenolotto

// Maps an item index to the value keyOf gives for the item at that index.
class LatestResultsColumnIndexed(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * keyOf gets the item, not the index. An index outside items throws.
     */
    override operator fun invoke(index: Int) = keyOf(items[index])
}
