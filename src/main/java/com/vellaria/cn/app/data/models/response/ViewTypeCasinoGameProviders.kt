/*
 * Serializable home section with an optional title, see-all text and provider list.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class ViewTypeCasinoGameProviders(
	var title: String? = null,
	val seeAll: String? = null,
	var providers: List<Providers>? = null
): ViewType2 {
	/**
	 * This getter has no backing field, so kotlinx.serialization does not serialize it.
	 */
	override val type: Int
		get() = HomeViewType.TYPE_GAME_PROVIDERS
}
