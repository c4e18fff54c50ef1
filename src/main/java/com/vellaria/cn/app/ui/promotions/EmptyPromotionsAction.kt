/*
 * No-argument callback that does nothing when invoked.
 */
package com.vellaria.cn.app.ui.promotions

object EmptyPromotionsAction : Function0<Unit> {
    override fun invoke() {
    }
}
