/*
 * Poker recently played section with only a title; it shares type 105 with the live casino one but
 * under GamesViewType.
 */
package com.vellaria.cn.app.data.models.response

data class PokerRecentlyPlayedGamesSection(
    var title: String? = null
) : GamesViewType {
    override val type: Int get() {
        return 105
    }

    override fun toString(): String {
        return "ViewTypePokerRecentlyPlayedGames(title=$title)"
    }
}
