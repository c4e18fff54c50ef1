/*
 * Does nothing when invoked, so it fits any slot that needs a no-argument callback.
 */
package com.vellaria.cn.app.ui.vip

private object MyVipCardSectionDefaultNoOp : () -> Unit {
    override fun invoke() {
    }
}
