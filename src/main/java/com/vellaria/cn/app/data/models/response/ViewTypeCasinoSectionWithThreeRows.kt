package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

/**
 * type has no backing field, so serialization neither writes nor reads it.
 */
@Serializable
data class ViewTypeCasinoSectionWithThreeRows(
    var title: String? = null,
    val seeAll: String? = null,
    var category: String? = null,
    var gameList: List<Game>? = null

) : ViewType2 {
    // View type id of the three-row casino section
    override val type: Int
        get() = HomeViewType.TYPE_SECTION_WITH_THREE_ROWS
}
