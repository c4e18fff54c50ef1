/*
 * Weekly winners section with an optional title and a LiveCasinoWeeklyWinnersItem list, both null
 * by default; its type is 102.
 */
package com.vellaria.cn.app.data.models.response

data class LiveCasinoWeeklyWinnersSection(
    var title: String? = null,
    var weeklyWinners: List<LiveCasinoWeeklyWinnersItem>? = null
) : CasinoViewType {
    override val type: Int get() {
        return 102
    }

    override fun toString(): String {
        return "ViewTypeLiveCasinoWeeklyWinners(title=$title, weeklyWinners=$weeklyWinners)"
    }
}
