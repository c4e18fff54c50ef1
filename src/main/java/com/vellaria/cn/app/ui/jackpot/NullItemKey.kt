/*
 * Supplies a key function that returns null for every item.
 */
package com.vellaria.cn.app.ui.jackpot

/** 对任意列表项恒返回 `null`。 */
class NullItemKey(
) : Function1<Any,Void?> {
    override fun invoke(p1: Any): Void? {
        return null
    }

}
