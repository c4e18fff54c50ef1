/*
 * A click handler whose invocation has no effect at all.
 */
package com.vellaria.cn.app.ui.account

object MenuItemEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
