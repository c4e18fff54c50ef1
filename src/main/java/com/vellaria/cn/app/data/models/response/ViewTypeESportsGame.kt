/*
 * Titled sports item with an optional games list, typed as games.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsGame(
    var title: String? = null,
    var eSportsGames: List<ESportsGame>? = null
) : SportsViewType {
    override val type: Int
        get() = SportsViewType.TYPE_GAMES
}
