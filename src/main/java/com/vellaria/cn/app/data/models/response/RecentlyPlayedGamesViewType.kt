/*
 * Models a recently played games section with an optional title, and its type is fixed at
 * ViewType3.TYPE_RECENTLY_PLAYED_GAMES.
 */
package com.vellaria.cn.app.data.models.response

// region recently played

data class RecentlyPlayedGamesViewType(
    var title: String? = null,
) : ViewType3 {
    override val type: Int
        get() = ViewType3.TYPE_RECENTLY_PLAYED_GAMES

    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "ViewTypeSportsRecentlyPlayedGames(title=$title)"
    }
}
