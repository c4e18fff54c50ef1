/*
 * Sports item holding only a title, reported as recently played games.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsRecentlyPlayedGames(
    var title: String? = null
) : SportsViewType {
    override val type: Int
        get() = SportsViewType.TYPE_RECENTLY_PLAYED_GAMES
}
