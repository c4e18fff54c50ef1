package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsRecentlyPlayedGames(
    var title: String? = null
) : SportsViewType {
    /**
     * Literal 104 has ViewType3.TYPE_PREVIOUS_SPONSORS's value; editing that constant leaves this.
     */
    override val type: Int
        get() = 104
}
