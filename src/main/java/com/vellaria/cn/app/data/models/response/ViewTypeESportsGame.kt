package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsGame(
    var title: String? = null,
    var eSportsGames: List<ESportsGame>? = null
) : SportsViewType {
    /**
     * Literal 100 has ViewType3.TYPE_EVENT_BANNER's value but won't follow that constant.
     */
    override val type: Int
        get() = 100
}
