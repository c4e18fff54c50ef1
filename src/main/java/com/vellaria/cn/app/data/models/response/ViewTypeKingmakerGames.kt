package com.vellaria.cn.app.data.models.response

data class ViewTypeKingmakerGames(
    var title: String? = null,
    var backgroundImage: String? = null,
    var seeAll: String? = null,
    var seeAllTitlePage: String? = null,
    var pokerProducts: List<PokerProduct>? = null
) : GamesViewType {
    /**
     * Literal 103 under GamesViewType; it changes only by editing this getter.
     */
    override val type: Int
        get() = 103
}
