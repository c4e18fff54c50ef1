/*
 * Poker games section that implements GamesViewType rather than CasinoViewType, holding three
 * strings and a PokerProduct list, all null by default; its type is 104.
 */
package com.vellaria.cn.app.data.models.response

data class PokerGamesSection(
    var title: String? = null,
    var seeAll: String? = null,
    var seeAllTitlePage: String? = null,
    var pokerProducts: List<PokerProduct>? = null
) : GamesViewType {
    override val type: Int get() {
        return 104
    }

    override fun toString(): String {
        return "ViewTypePokerGames(title=$title, seeAll=$seeAll, seeAllTitlePage=$seeAllTitlePage, " +
                "pokerProducts=$pokerProducts)"
    }
}
