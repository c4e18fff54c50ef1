/*
 * Games item with a title, a background image, two see-all strings and optional poker products,
 * typed TYPE_KINGMAKER_GAMES.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeKingmakerGames(
    var title: String? = null,
    var backgroundImage: String? = null,
    var seeAll: String? = null,
    var seeAllTitlePage: String? = null,
    var pokerProducts: List<PokerProduct>? = null
) : GamesViewType {
    override val type: Int
        get() = GamesViewType.TYPE_KINGMAKER_GAMES
}
