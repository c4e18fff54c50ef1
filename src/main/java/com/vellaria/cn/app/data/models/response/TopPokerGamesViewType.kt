/*
 * Models a top poker games section with an optional title and poker product list; its type is
 * GamesViewType.TYPE_TOP_GAMES, which is 102.
 */
package com.vellaria.cn.app.data.models.response

data class TopPokerGamesViewType(
    var title: String? = null,
    var pokerProducts: List<PokerProduct>? = null
) : GamesViewType {
    override val type: Int
        get() = GamesViewType.TYPE_TOP_GAMES

    override fun toString(): String {
        return "ViewTypeTopPokerGames(title=$title, pokerProducts=$pokerProducts)"
    }
}
