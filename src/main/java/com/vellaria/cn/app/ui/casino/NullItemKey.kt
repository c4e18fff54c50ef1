/*
 * Returns null for every item, whatever value it receives.
 */
package com.vellaria.cn.app.ui.casino

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
