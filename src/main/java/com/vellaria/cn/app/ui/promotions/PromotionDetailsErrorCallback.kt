package com.vellaria.cn.app.ui.promotions

/** Empty callback used by PromotionDetailsError. */
internal object PromotionDetailsErrorCallback : () -> Unit {
    /**
     * Does nothing, so invoking it has no visible effect.
     */
    override fun invoke() { /* empty */ }
}
