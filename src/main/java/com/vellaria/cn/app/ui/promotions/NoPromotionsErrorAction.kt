/*
 * A private no-op action; invoking it does nothing.
 */
package com.vellaria.cn.app.ui.promotions

private object NoPromotionsErrorAction : () -> Unit {
    override fun invoke() {
        //Nothing
    }
}
