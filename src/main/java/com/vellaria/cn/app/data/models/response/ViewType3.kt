/*
 * Contract for items that expose an integer view type, with companion codes 100 through 106.
 */
package com.vellaria.cn.app.data.models.response

interface ViewType3 {
    val type: Int

    companion object {
        /**
         * The values are distinct and consecutive, starting at 100.
         */
        const val TYPE_EVENT_BANNER = 100
        const val TYPE_PRODUCTS = 101
        const val TYPE_MFEEDS = 102
        const val TYPE_SPONSORS = 103
        const val TYPE_PREVIOUS_SPONSORS = 104
        const val TYPE_RECENTLY_PLAYED_GAMES = 105
        const val TYPE_PROMOTIONS = 106
    }
}
