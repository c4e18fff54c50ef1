/*
 * Sports item with a title and a logo string, reporting the sponsors code from ViewType3.
 */
package com.vellaria.cn.app.data.models.response

data class ViewTypeESportsSponsor(
    var title: String? = null,
    var sponsorLogo: String? = null
) : SportsViewType {
    override val type: Int
        get() = ViewType3.TYPE_SPONSORS
}
