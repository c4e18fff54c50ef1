/*
 * Labels a hero banner item for accessibility with a fixed prefix plus either its promotion id or
 * its headline, chosen by byId.
 */
package com.vellaria.cn.app.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.vellaria.cn.app.data.models.response.PlayerPromotions

class HomeHeroBannerItemSemantics(
    private val byId: Boolean,
    private val promotions: PlayerPromotions,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        val data = if (byId) promotions.promotionId else promotions.headline
        // If the chosen field is null, the string template renders it as null, giving
        // Home_Hero_Banner_null.
        semantics.contentDescription = "Home_Hero_Banner_${data}"
    }
}
