/*
 * Defines the sports section view-type ids as offsets from TYPE_GAMES, which is 100.
 */
package com.vellaria.cn.app.data.models.response

interface SportsViewType {
    val type: Int

    companion object {
        const val TYPE_GAMES = 100
        /**
         * These resolve to promotions 101, products 102, sponsors 103 and recently played 104.
         */
        const val TYPE_PRODUCTS = TYPE_GAMES + 2
        const val TYPE_PROMOTIONS = TYPE_GAMES + 1
        const val TYPE_RECENTLY_PLAYED_GAMES = TYPE_GAMES + 4
        const val TYPE_SPONSORS = TYPE_GAMES + 3
    }
}
