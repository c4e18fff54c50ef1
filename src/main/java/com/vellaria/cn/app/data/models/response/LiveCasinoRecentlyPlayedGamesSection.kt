/*
 * Recently played section that carries only a title and no game list; its type is 105.
 */
package com.vellaria.cn.app.data.models.response

data class LiveCasinoRecentlyPlayedGamesSection(
    var title: String? = null
) : CasinoViewType {
    override val type: Int get() {
        return 105
    }

    override fun toString(): String {
        return "ViewTypeLiveCasinoRecentlyPlayedGames(title=$title)"
    }
}
