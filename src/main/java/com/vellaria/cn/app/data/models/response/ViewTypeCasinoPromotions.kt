/*
 * Serializable home section pairing an optional title with a list of player promotions.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class ViewTypeCasinoPromotions(
	var title: String? = null,
	var promotions: List<PlayerPromotions>? = null
): ViewType2 {
	override val type: Int
		get() = HomeViewType.TYPE_PROMOTIONS
}
