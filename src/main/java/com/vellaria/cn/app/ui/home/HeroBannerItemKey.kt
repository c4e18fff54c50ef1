package com.vellaria.cn.app.ui.home

/**
 * Extracted from the HomeHeroBanner composable in HomeScreen.kt.
 */
object HeroBannerItemKey : (Any?) -> Nothing? {
    /**
     * Every item maps to null, whatever it holds.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
