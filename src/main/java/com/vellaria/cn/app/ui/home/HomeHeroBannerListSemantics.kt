/*
 * Supplies a semantics block that gives the hero banner list a fixed content description.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class HomeHeroBannerListSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        semantics.contentDescription = "Home_Hero_Banner_List"
    }

    companion object {
        /**
         * One shared instance means every use passes the same lambda object instead of allocating
         * a new one.
         */
        val instance = HomeHeroBannerListSemantics()
    }
}
