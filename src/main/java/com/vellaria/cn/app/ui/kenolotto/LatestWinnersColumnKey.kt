package com.vellaria.cn.app.ui.kenolotto

// Gives every item a null content type.
object LatestWinnersColumnKey : (Any?) -> Nothing? {
    /**
     * The argument is never read, and the result is always null.
     */
    override operator fun invoke(index: Any?): Nothing? = null
}
