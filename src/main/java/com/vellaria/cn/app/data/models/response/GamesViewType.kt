/*
 * Defines integer view-type ids for game list sections; TopPokerGamesViewType reports
 * TYPE_TOP_GAMES, which is 102, through type.
 */
package com.vellaria.cn.app.data.models.response

interface GamesViewType {
    val type: Int

    companion object {
        const val TYPE_HOT_GAMES = 100
        const val TYPE_KINGMAKER_GAMES = 103
        const val TYPE_OTHER_GAMES = 101
        const val TYPE_POKER_GAMES = 104
        const val TYPE_RECENTLY_PLAYED_GAMES = 105
        const val TYPE_TOP_GAMES = 102
    }
}
