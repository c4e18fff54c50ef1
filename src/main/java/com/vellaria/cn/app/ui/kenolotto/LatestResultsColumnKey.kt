package com.vellaria.cn.app.ui.kenolotto

// Gives every item a null content type.
object LatestResultsColumnKey : (Any?) -> Nothing? {
    /**
     * The argument is never read, so the result never depends on the item.
     */
    override operator fun invoke(p1: Any?) = null
}
