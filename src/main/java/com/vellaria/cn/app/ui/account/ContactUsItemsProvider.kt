/*
 * Gives a lazy list the content type of the item at an index by applying contentType to that item.
 */
package com.vellaria.cn.app.ui.account

class ContactUsItemsProvider<T>(private val contentType: (T) -> Any?, private val items: List<T>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
