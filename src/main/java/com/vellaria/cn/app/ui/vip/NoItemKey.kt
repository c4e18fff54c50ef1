/*
 * A function object that ignores its argument and always returns null.
 */
package com.vellaria.cn.app.ui.vip

object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
