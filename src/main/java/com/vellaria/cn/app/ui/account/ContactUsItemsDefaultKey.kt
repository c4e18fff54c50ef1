/*
 * Item key function that returns null for every item, so the lazy list keys items by their
 * position.
 */
package com.vellaria.cn.app.ui.account

object ContactUsItemsDefaultKey: (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
