/*
 * Serializable home section carrying only an optional title, with its view type fixed to recently
 * played games.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class ViewTypeCasinoRecentlyPlayedGames(
	var title: String? = null,
): ViewType2 {
	override val type: Int
		get() = HomeViewType.TYPE_RECENTLY_PLAYED_GAMES
}
