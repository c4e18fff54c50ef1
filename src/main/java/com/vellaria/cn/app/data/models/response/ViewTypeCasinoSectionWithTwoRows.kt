/*
 * Serializable home-section model carrying a title, see-all label, category and game list, with a
 * fixed view type for the home list.
 */
package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

@Serializable
data class ViewTypeCasinoSectionWithTwoRows(
    var title: String? = null,
    val seeAll: String? = null,
    var category: String? = null,
    var gameList: List<Game>? = null,
) : ViewType2 {
    /**
     * A getter with no backing field, so kotlinx.serialization never writes it and every instance
     * reports the same type.
     */
    override val type: Int
        get() = HomeViewType.TYPE_SECTION_WITH_TWO_ROWS
}
