package com.vellaria.cn.app.ui.promotions

/** Content handler used by PromotionDetailsScreen that ignores the given content. */
internal object PromotionDetailsSetContent : (@androidx.compose.runtime.Composable () -> Unit) -> Unit {
    /**
     * The content lambda is never invoked, so nothing it describes gets shown.
     */
    override fun invoke(content: @androidx.compose.runtime.Composable () -> Unit) { /* empty */ }
}
