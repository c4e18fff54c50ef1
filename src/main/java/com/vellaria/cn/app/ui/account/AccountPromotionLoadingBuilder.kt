package com.vellaria.cn.app.ui.account

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds placeholder items while the promotions are loading.
 */
private object AccountPromotionLoadingBuilder : (LazyListScope) -> Unit {
    /**
     * Always adds six identical placeholder rows. The loop index is not passed on.
     */
    override fun invoke(scope: LazyListScope) {
        for (index in 0 until 6) {
            scope.item(content = lambda_lazyItemLambda3)
        }
    }
}
