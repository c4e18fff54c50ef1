/*
 * Defines integer view-type ids that casino list items expose through type; the ids span 100 to
 * 107, and 100 and 105 also appear in GamesViewType.
 */
package com.vellaria.cn.app.data.models.response

interface CasinoViewType {
    val type: Int

    companion object {
        const val TYPE_FILTER = 101
        const val TYPE_FILTER_WITH_TWO_ROWS = 100
        const val TYPE_HOME_LIVE_CASINO = 107
        const val TYPE_PROMOTIONS = 106
        const val TYPE_PROVIDERS = 103
        const val TYPE_RECENTLY_PLAYED_GAMES = 105
        const val TYPE_WEEKLY_WINNERS = 102
    }
}
