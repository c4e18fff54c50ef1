package com.vellaria.cn.app.ui.rem

/** Selector for lazy list items that always yields null. */
object NullItemKey : (Any?) -> Nothing? {
    /**
     * The argument is ignored, so every item maps to the same null key.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
