package com.vellaria.cn.app.data.models.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON may omit any key.
 */
@Serializable
data class ViewTypeCasinoSectionGrid(
    var title: String? = null,
    var category: String? = null,
    var gameList: List<Game>? = null
) : ViewType2 {

    // View type id of the casino grid section
    override val type: Int
        get() = HomeViewType.TYPE_SECTION_GRID
}
