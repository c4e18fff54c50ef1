package com.vellaria.cn.app.ui.promotions

/** Empty action used by PromotionDetailsScreen. */
internal object PromotionDetailsEmptyAction : () -> Unit {
    /**
     * Does nothing, so invoking it has no visible effect.
     */
    override fun invoke() { /* empty */ }
}
