/*
 * Key function that ignores its argument and always returns null.
 */
package com.vellaria.cn.app.ui.promotions

object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(items: Any?): Nothing? = null
}
